/*
 * Splits workout access into suspend functions that return one snapshot and Flow functions for
 * callers that keep observing.
 */
package com.zenveria.seven.legacy.core.data.source.local

import com.zenveria.seven.legacy.core.data.model.SortOrder
import com.zenveria.seven.legacy.core.data.model.Workout
import com.zenveria.seven.legacy.core.data.model.WorkoutResultQuery
import kotlinx.coroutines.flow.Flow

/**
 * The workouts stored on the device, read once or observed.
 */
interface WorkoutLocalDataSource {
    /**
     * Returns the whole stored list; callers filter it themselves or use the query variant.
     */
    suspend fun getAllWorkouts(): List<Workout>
    fun getAllWorkoutsFlow(): Flow<List<Workout>>
    /**
     * The SortOrder value decides the order of the returned favourites.
     */
    suspend fun getFavoriteWorkouts(sortOrder: SortOrder): List<Workout>
    fun getFavoriteWorkoutsFlow(sortOrder: SortOrder): Flow<List<Workout>>
    /**
     * An unknown local id gives null here rather than an exception.
     */
    suspend fun getWorkoutByLocalId(id: Int): Workout?
    fun getWorkoutByLocalIdFlow(id: Int): Flow<Workout?>
    suspend fun getWorkoutsByCategoryId(categoryId: Int): List<Workout>
    /**
     * The query's flags say which kinds of workout to leave out. The use cases combine them per
     * call.
     */
    suspend fun getWorkoutsByQuery(resultQuery: WorkoutResultQuery): List<Workout>
    /**
     * Takes the workout id and the new flag, and returns nothing.
     */
    suspend fun setWorkoutFavorite(workoutId: Int, isFavorite: Boolean)
}
