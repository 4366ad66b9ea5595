/*
 * Implements WorkoutRepository on top of WorkoutLocalDataSource alone. Reads and flows are handed
 * straight to the data source. Query results are filtered afterwards. A favorite change is written
 * locally and then reported to DataChangeManager.
 */
package com.zenveria.seven.legacy.core.data.repository.workout

import com.zenveria.seven.legacy.core.data.model.SortOrder
import com.zenveria.seven.legacy.core.data.model.Workout
import com.zenveria.seven.legacy.core.data.model.WorkoutResultQuery
import com.zenveria.seven.legacy.core.data.source.local.WorkoutLocalDataSource
import com.zenveria.seven.legacy.core.network.model.enums.ROAccessType
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import kotlinx.coroutines.flow.Flow

class WorkoutRepositoryImpl(
    private val localDataSource: WorkoutLocalDataSource,
    private val dataChangeManager: DataChangeManager,
) : WorkoutRepository {
    override fun getAllWorkoutsFlow() = localDataSource.getAllWorkoutsFlow()
    override suspend fun getAllWorkouts() = localDataSource.getAllWorkouts()
    override suspend fun getWorkoutByLocalId(id: Int) =
        localDataSource.getWorkoutByLocalId(id)

    override fun getWorkoutByLocalIdFlow(id: Int) = localDataSource.getWorkoutByLocalIdFlow(id)

    /**
     * Kotlin overrides inherit the interface's default sortOrder of ID_ASCENDING and cannot
     * declare their own.
     */
    override fun getFavoriteWorkoutsFlow(sortOrder: SortOrder): Flow<List<Workout>> =
        localDataSource.getFavoriteWorkoutsFlow(sortOrder)


    override suspend fun getFavoriteWorkouts(sortOrder: SortOrder): List<Workout> =
        localDataSource.getFavoriteWorkouts(sortOrder)

    override suspend fun getWorkoutsByCategory(categoryId: Int): List<Workout> {
       return localDataSource.getWorkoutsByCategoryId(categoryId)
    }
    /**
     * The data source runs the query first, and the epic filter is applied in memory afterwards.
     * For example, with excludeEpic true, an epic Locked workout is dropped, while an epic
     * unlocked one or a non-epic Locked one is kept.
     */
    override suspend fun getWorkoutsByQuery(resultQuery: WorkoutResultQuery): List<Workout> {
        return localDataSource.getWorkoutsByQuery(resultQuery).filter {
            if (resultQuery.excludeEpic) {
                // drop locked epic workouts
                !(it.isEpic && it.accessType == ROAccessType.Locked)
            } else {
                // With excludeEpic false, every row from the data source passes unchanged.
                true
            }
        }
    }

    override suspend fun setWorkoutFavorite(workoutId: Int, isFavorite: Boolean) {
        localDataSource.setWorkoutFavorite(workoutId, isFavorite)
        // Runs only after the local write has returned, so anything reacting to the change reads
        // the new favorite state.
        dataChangeManager.onWorkoutDataSetChanged(true)
    }
}
