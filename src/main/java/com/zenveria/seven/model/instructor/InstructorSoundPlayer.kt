/*
 * Contract for playing an instructor's demo sound or selected sound as suspending calls.
 */
package com.zenveria.seven.model.instructor

interface InstructorSoundPlayer {
    suspend fun playDemoSound(instructor: Instructor, demoSound: Int)
    suspend fun playSound(instructor: Instructor)
}
