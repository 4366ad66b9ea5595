package com.zenveria.seven.legacy.core.data.source.local

import com.zenveria.seven.legacy.core.data.model.Exercise
import com.zenveria.seven.model.data.resource.ExerciseFilter
import com.zenveria.seven.model.data.resource.ExerciseFilterCategory

/**
 * The exercises stored on the device.
 */
interface ExerciseLocalDataSource {
    suspend fun getAllExercises(): List<Exercise>

    /** Throws NoSuchElementException for an unknown id. */
    suspend fun getExerciseById(id: Int): Exercise

    /**
     * Exercises matching the filters, whose categories are looked up in [categories]; with
     * [allowedExerciseIds] only those exercises are considered, null considers all.
     */
    suspend fun getExercisesByFilters(
        filters: List<ExerciseFilter>,
        categories: List<ExerciseFilterCategory>,
        allowedExerciseIds: List<Int>?,
    ): List<Exercise>

    /** In the order of the ids; unknown ids are skipped. */
    suspend fun getExercisesByIds(ids: List<Int>): List<Exercise>

    /** Exercises unlocked on their own (with an access date), not pending remote delete. */
    suspend fun getExercisesUnlockedViaSync(): List<Exercise>
}
