/*
 * Serves workout history by handing each progression-day request, with its current time, straight
 * to the local data source; nothing is cached or mapped on the way.
 */
package com.zenveria.seven.data.repository

import com.zenveria.seven.data.datasource.workouthistory.LocalWorkoutHistoryDataSource
import com.zenveria.seven.domain.model.ProgressionWorkoutDay
import com.zenveria.seven.domain.repository.WorkoutHistoryRepository

/**
 * [WorkoutHistoryRepository] over the local database.
 */
class WorkoutHistoryRepositoryImpl(
    private val localDataSource: LocalWorkoutHistoryDataSource,
) : WorkoutHistoryRepository {

    override suspend fun getProgressionDays(now: Long): List<ProgressionWorkoutDay> =
        localDataSource.getProgressionDays(now)
}
