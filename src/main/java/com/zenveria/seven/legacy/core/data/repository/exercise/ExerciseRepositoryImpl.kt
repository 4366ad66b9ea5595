/*
 * Answers every exercise query by delegating to ExerciseLocalDataSource, keeping no state of its
 * own. Only the filter query adds work: it first loads all categories from
 * ExerciseFilterRepository and hands them to the data source together with the filters.
 */
package com.zenveria.seven.legacy.core.data.repository.exercise

import com.zenveria.seven.legacy.core.data.model.Exercise
import com.zenveria.seven.model.data.resource.ExerciseFilter
import com.zenveria.seven.legacy.core.data.repository.ExerciseFilterRepository
import com.zenveria.seven.legacy.core.data.source.local.ExerciseLocalDataSource

class ExerciseRepositoryImpl(
    private val localDataSource: ExerciseLocalDataSource,
    private val exerciseFilterRepository: ExerciseFilterRepository,
) : ExerciseRepository {
    override suspend fun getAllExercises(): List<Exercise> = localDataSource.getAllExercises()

    override suspend fun getExerciseById(id: Int): Exercise = localDataSource.getExerciseById(id)

    override suspend fun getExercisesByFilters(
        filters: List<ExerciseFilter>,
        allowedExercises: List<Exercise>?,
    ): List<Exercise> {
        val categories = exerciseFilterRepository.getAllCategories()

        // Only the ids of allowedExercises are passed on, and a null list stays null rather than
        // becoming an empty id list.
        return localDataSource.getExercisesByFilters(filters, categories, allowedExercises?.map { it.id })
    }

    override suspend fun getExercisesByIds(ids: List<Int>): List<Exercise> = localDataSource.getExercisesByIds(ids)

    override suspend fun getExercisesUnlockedViaSync(): List<Exercise> = localDataSource.getExercisesUnlockedViaSync()
}
