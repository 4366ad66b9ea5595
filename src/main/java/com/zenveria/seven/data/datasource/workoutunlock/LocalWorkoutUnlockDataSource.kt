package com.zenveria.seven.data.datasource.workoutunlock

/**
 * Local store of the workouts earned as rewards.
 */
interface LocalWorkoutUnlockDataSource {

    suspend fun getNumOfRewardedWorkouts(): Int

    /** Rewarded workouts unlocked before the first workout session still stored. */
    suspend fun getNumOfEarnedWorkoutsBeforeDataReset(): Int

    /** Unlocks one locked workout and returns its id, or a value below 1 if none is left. */
    suspend fun unlockRandomWorkout(): Int
}
