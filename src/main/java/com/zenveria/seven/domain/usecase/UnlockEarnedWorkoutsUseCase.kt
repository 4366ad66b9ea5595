package com.zenveria.seven.domain.usecase

import com.zenveria.seven.domain.repository.WorkoutUnlockRepository

/**
 * Unlocks the workouts the user has earned but not yet got. Rewards granted before the user's data
 * was last reset don't count towards those already given.
 */
class UnlockEarnedWorkoutsUseCase(
    private val workoutUnlockRepository: WorkoutUnlockRepository,
) {
    /**
     * @param numWorkoutsEarned workouts the progression says are earned
     * @return the id of the last workout unlocked, or null when none was unlocked
     */
    suspend operator fun invoke(numWorkoutsEarned: Int): Int? {
        val earnedCount = workoutUnlockRepository.getNumOfRewardedWorkouts()
        val earnedBeforeDataReset = workoutUnlockRepository.getNumOfEarnedWorkoutsBeforeDataReset()
        val pureEarnedCount = earnedCount - earnedBeforeDataReset
        var workoutId = -1
        for (position in pureEarnedCount until numWorkoutsEarned) {
            workoutId = workoutUnlockRepository.unlockRandomWorkout()
        }
        return workoutId.takeIf { it > 0 }
    }
}
