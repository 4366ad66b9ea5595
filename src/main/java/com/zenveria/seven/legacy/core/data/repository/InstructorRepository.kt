package com.zenveria.seven.legacy.core.data.repository

import com.zenveria.seven.legacy.model.instructor.Instructor

/**
 * The app's instructors: the voice-overs and the custom instructors.
 */
interface InstructorRepository {

    /** The current language's voice-over followed by every custom instructor. */
    fun getAllInstructors(): List<Instructor>

    /** An unknown id gives the id 0 voice-over. */
    fun getInstructorById(id: Int): Instructor

    /** The custom instructor tied to the workout, or null when there is none. */
    fun getInstructorIdForWorkout(workoutId: Int): Int?
}
