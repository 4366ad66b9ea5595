/*
 * Holds the progression figures that achievement checks use; every field defaults to zero, false
 * or empty.
 */
package com.zenveria.seven.domain.model

/**
 * The progression values the achievement rules check.
 */
data class AchievementSummary(
    val highestMonthsInChallenge: Int = 0,
    val heartRestoredByChallenge: Boolean = false,
    val highestWorkoutStreakInDays: Int = 0,
    val highestDailyCircuits: Int = 0,
    val timeOfDay: Set<TimeOfDay> = emptySet(),
    val arenasCompleted: Int = 0,
    val completedThirtyDayChallengeIds: List<Int> = emptyList(),
) {
    /**
     * empty() builds the same all-default value as the no-argument constructor.
     */
    companion object {
        /** Nothing achieved yet. */
        fun empty() = AchievementSummary()
    }
}
