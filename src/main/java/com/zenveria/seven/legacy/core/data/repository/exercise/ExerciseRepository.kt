package com.zenveria.seven.legacy.core.data.repository.exercise

import com.zenveria.seven.legacy.core.data.model.Exercise
import com.zenveria.seven.model.data.resource.ExerciseFilter

/**
 * Every member suspends, so callers must run inside a coroutine.
 */
interface ExerciseRepository {
    suspend fun getAllExercises(): List<Exercise>

    /**
     * Returns a non-null Exercise; what happens for an unknown id is left to the implementation.
     */
    suspend fun getExerciseById(id: Int): Exercise

    /**
     * Retrieves a list of exercises filtered by the provided exercise filters.
     *
     * @param filters A list of `ExerciseFilter` objects used to filter the exercises.
     * @param allowedExercises An optional list of exercises to apply the filters to.
     * @return A list of `Exercise` objects that match the provided filters.
     */
    suspend fun getExercisesByFilters(
        filters: List<ExerciseFilter>,
        allowedExercises: List<Exercise>? = null,
    ): List<Exercise>

    /**
     * The ids list is passed through unchanged.
     */
    suspend fun getExercisesByIds(ids: List<Int>): List<Exercise>

    suspend fun getExercisesUnlockedViaSync(): List<Exercise>
}
