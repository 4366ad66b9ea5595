/*
 * Holds a serializable snapshot of a user's workout progression: streaks, completion counts, time
 * and calorie totals, earned instructors, plan week, challenge and achievement data, and skill
 * averages. Every field has a default, so kotlinx.serialization can decode input that lacks any of
 * them, filling nested DTOs with their no-argument instances and lists with empty ones.
 */
package com.zenveria.seven.data.datasource.progression

import kotlinx.serialization.Serializable

/**
 * Every default is zero or empty except planWeek, which starts at 1. A result built without
 * arguments therefore reports plan week 1, while all its counts, totals and timestamps read zero.
 */
@Serializable
data class ProgressionResultDto(
    val calculatedTimestamp: Long = 0L,
    val currentAnyWorkoutStreakInDays: Int = 0,
    val highestAnyWorkoutStreakInDays: Int = 0,
    val currentAnyWorkoutStreakStart: Long = 0L,
    val currentSevenWorkoutStreakInDays: Int = 0,
    val highestSevenWorkoutStreakInDays: Int = 0,
    val sevenWorkoutsCompleted: Int = 0,
    val anyWorkoutsCompleted: Int = 0,
    val workoutsCircuits: Int = 0,
    val totalCalories: Int = 0,
    val totalSevenWorkoutSeconds: Int = 0,
    val totalExternalWorkoutSeconds: Int = 0,
    val lastAnyWorkoutStartTimestamp: Long = 0L,
    val popularWorkouts: List<PopularWorkoutDto> = emptyList(),
    val earnedInstructorIds: List<Int> = emptyList(),
    val lastEarnedInstructorTimestamp: Long = 0L,
    val planWeek: Int = 1,
    val numEarnedWorkoutsPending: Int = 0,
    val sevenMonthChallenge: SevenMonthChallengeDto = SevenMonthChallengeDto(),
    val achievementSummary: AchievementSummaryDto = AchievementSummaryDto(),
    val thirtyDayChallenges: List<ThirtyDayChallengeDto> = emptyList(),
    val totalTechniqueAverage: Float = 0f,
    val totalStrengthAverage: Float = 0f,
    val totalCardioAverage: Float = 0f,
    val totalMobilityAverage: Float = 0f,
)
