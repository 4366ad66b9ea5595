package com.zenveria.seven.legacy.core.data.source.local

import com.zenveria.seven.legacy.model.instructor.Instructor

/**
 * The instructors defined in the app's resources.
 */
interface InstructorsLocalDataSource {
    /** The voice-overs, one per language, ids 0 to 7. */
    fun getVoiceOverInstructors(): List<Instructor>

    /** The custom (character) instructors. */
    fun getCustomInstructors(): List<Instructor>
}
