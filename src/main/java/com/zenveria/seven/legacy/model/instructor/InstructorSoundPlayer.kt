/*
 * Plays an instructor's sounds, and plays a demo that reports completion through onComplete.
 */
package com.zenveria.seven.legacy.model.instructor

interface InstructorSoundPlayer {
    suspend fun playSound(instructor: Instructor)

    suspend fun playDemoSound(instructor: Instructor, onComplete: () -> Unit = {})

    companion object {
        const val MAX_DEMO_SOUNDS = 3
    }
}
