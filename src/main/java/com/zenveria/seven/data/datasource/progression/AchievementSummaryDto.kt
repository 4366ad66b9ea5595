package com.zenveria.seven.data.datasource.progression

import kotlinx.serialization.Serializable

/**
 * The stored form of AchievementSummary. timeOfDay holds TimeOfDay constant names.
 */
@Serializable
data class AchievementSummaryDto(
    val highestMonthsInChallenge: Int = 0,
    val heartRestoredByChallenge: Boolean = false,
    val highestWorkoutStreakInDays: Int = 0,
    val highestDailyCircuits: Int = 0,
    val timeOfDay: Set<String> = emptySet(),
    val arenasCompleted: Int = 0,
    val completedThirtyDayChallengeIds: List<Int> = emptyList(),
)
