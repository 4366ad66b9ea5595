package com.zenveria.seven.domain.repository

/**
 * Workouts the user earns through the 7-month challenge.
 */
interface WorkoutUnlockRepository {

    /** Number of workouts unlocked as a reward so far. */
    suspend fun getNumOfRewardedWorkouts(): Int

    /** Number of rewarded workouts unlocked before the user's data was last reset. */
    suspend fun getNumOfEarnedWorkoutsBeforeDataReset(): Int

    /** Unlocks one locked workout as a reward and returns its id, or a value below 1 if none is left. */
    suspend fun unlockRandomWorkout(): Int
}
