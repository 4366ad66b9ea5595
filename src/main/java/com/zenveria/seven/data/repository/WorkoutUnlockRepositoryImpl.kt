/*
 * Answers workout reward and unlock queries by forwarding every call, without arguments, to the
 * local data source and returning its Int unchanged, so all counting and storage live there.
 */
package com.zenveria.seven.data.repository

import com.zenveria.seven.data.datasource.workoutunlock.LocalWorkoutUnlockDataSource
import com.zenveria.seven.domain.repository.WorkoutUnlockRepository

/**
 * [WorkoutUnlockRepository] over the local database.
 */
class WorkoutUnlockRepositoryImpl(
    private val localDataSource: LocalWorkoutUnlockDataSource,
) : WorkoutUnlockRepository {

    override suspend fun getNumOfRewardedWorkouts(): Int = localDataSource.getNumOfRewardedWorkouts()

    override suspend fun getNumOfEarnedWorkoutsBeforeDataReset(): Int =
        localDataSource.getNumOfEarnedWorkoutsBeforeDataReset()

    override suspend fun unlockRandomWorkout(): Int = localDataSource.unlockRandomWorkout()
}
