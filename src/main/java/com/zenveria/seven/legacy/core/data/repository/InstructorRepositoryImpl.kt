/*
 * Builds instructor answers from the voice-over and custom lists of the local data source. Any id
 * lookup that finds no match falls back to the id 0 voice-over. Nothing is cached, so every call
 * reads the data source again.
 */
package com.zenveria.seven.legacy.core.data.repository

import com.zenveria.seven.legacy.core.data.source.local.InstructorsLocalDataSource
import com.zenveria.seven.legacy.model.instructor.Instructor
import com.zenveria.seven.model.instructor.InstructorManager

/**
 * Instructors from [InstructorsLocalDataSource]; the voice-over is the one of the device
 * language (InstructorManager.getDefaultInstructorId).
 */
class InstructorRepositoryImpl(
    private val instructorsLocalDataSource: InstructorsLocalDataSource,
) : InstructorRepository {

    /**
     * Picks the voice-over whose id equals the default instructor id. When none matches, it falls
     * back to id 0, and first() throws NoSuchElementException if there is no id 0 either.
     */
    private fun currentVoiceOver(): Instructor {
        val voiceOvers = instructorsLocalDataSource.getVoiceOverInstructors()
        val id = InstructorManager.getDefaultInstructorId()
        return voiceOvers.firstOrNull { it.id == id } ?: voiceOvers.first { it.id == 0 }
    }

    override fun getAllInstructors(): List<Instructor> =
        listOf(currentVoiceOver()) + instructorsLocalDataSource.getCustomInstructors()

    /**
     * Voice-overs are searched before custom instructors, so a voice-over wins if both lists share
     * an id. An id found in neither list returns the id 0 voice-over.
     */
    override fun getInstructorById(id: Int): Instructor =
        (instructorsLocalDataSource.getVoiceOverInstructors() + instructorsLocalDataSource.getCustomInstructors())
            .firstOrNull { it.id == id }
            ?: instructorsLocalDataSource.getVoiceOverInstructors().first { it.id == 0 }

    /**
     * Takes the first custom instructor whose associatedWorkoutId equals workoutId and returns
     * only its id.
     */
    override fun getInstructorIdForWorkout(workoutId: Int): Int? =
        instructorsLocalDataSource.getCustomInstructors().firstOrNull { it.associatedWorkoutId == workoutId }?.id
}
