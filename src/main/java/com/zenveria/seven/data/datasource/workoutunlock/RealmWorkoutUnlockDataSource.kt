/*
 * Each call opens one Realm session and builds its manager objects on that Realm, so no manager is
 * used after the session closes.
 */
package com.zenveria.seven.data.datasource.workoutunlock

import com.zenveria.seven.data.database.RealmSessionProvider
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionManager

/**
 * [LocalWorkoutUnlockDataSource] on Realm, through the workout and session managers.
 */
class RealmWorkoutUnlockDataSource(
    private val realmSessionProvider: RealmSessionProvider,
) : LocalWorkoutUnlockDataSource {

    override suspend fun getNumOfRewardedWorkouts(): Int = realmSessionProvider.withRealm { realm ->
        WorkoutManager.newInstance(realm).numOfRewardedWorkouts
    }

    override suspend fun getNumOfEarnedWorkoutsBeforeDataReset(): Int = realmSessionProvider.withRealm { realm ->
        val firstSessionTimestamp = WorkoutSessionManager.newInstance(realm).firstWorkoutSessionTimestamp
        WorkoutManager.newInstance(realm).getNumOfEarnedWorkoutsBeforeDataReset(firstSessionTimestamp)
    }

    override suspend fun unlockRandomWorkout(): Int = realmSessionProvider.withRealm { realm ->
        WorkoutManager.newInstance(realm).unlockRandomWorkout()
    }
}
