package com.zenveria.seven.legacy.core.data.repository.workout

import com.zenveria.seven.legacy.core.data.model.SortOrder
import com.zenveria.seven.legacy.core.data.model.Workout
import com.zenveria.seven.legacy.core.data.model.WorkoutResultQuery
import kotlinx.coroutines.flow.Flow

interface WorkoutRepository {
    fun getAllWorkoutsFlow(): Flow<List<Workout>>
    suspend fun getAllWorkouts(): List<Workout>

    /**
     * The Flow and suspend favourite queries share the ID_ASCENDING default; keep them in step.
     */
    fun getFavoriteWorkoutsFlow(sortOrder: SortOrder = SortOrder.ID_ASCENDING): Flow<List<Workout>>

    /**
     * Retrieves a list of favorite workouts asynchronously.
     *
     * @param sortOrder The sort order for the workouts.(Optional, default ID_ASCENDING)
     * @return A list of [Workout] objects.
     */
    suspend fun getFavoriteWorkouts(sortOrder: SortOrder = SortOrder.ID_ASCENDING): List<Workout>


    /**
     * Nullable result: callers must handle a local id that matches no workout.
     */
    suspend fun getWorkoutByLocalId(id: Int): Workout?
    fun getWorkoutByLocalIdFlow(id: Int): Flow<Workout?>
    suspend fun setWorkoutFavorite(workoutId: Int, isFavorite: Boolean)

    suspend fun getWorkoutsByCategory(categoryId: Int): List<Workout>

    suspend fun getWorkoutsByQuery(resultQuery: WorkoutResultQuery): List<Workout>
}
