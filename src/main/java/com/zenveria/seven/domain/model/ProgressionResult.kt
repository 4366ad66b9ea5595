package com.zenveria.seven.domain.model

import kotlin.time.Instant

/**
 * Domain model for progression data.
 * This is a pure Kotlin data class with no Android dependencies.
 */
data class ProgressionResult(
    /**  Epoch millis of when these totals were calculated */
    val calculatedTimestamp: Long,

    // ==================== Workout Streaks ====================

    val currentAnyWorkoutStreakInDays: Int,
    val highestAnyWorkoutStreakInDays: Int,
    val currentAnyWorkoutStreakStart: Long,
    val currentSevenWorkoutStreakInDays: Int,
    val highestSevenWorkoutStreakInDays: Int,

    // ==================== Workout Counts ====================

    val sevenWorkoutsCompleted: Int,
    val anyWorkoutsCompleted: Int,
    val workoutsCircuits: Int,

    // ==================== Calories ====================

    val totalCalories: Int,

    // ==================== Time Metrics ====================

    val totalSevenWorkoutSeconds: Int,
    val totalExternalWorkoutSeconds: Int,
    val lastAnyWorkoutStartTimestamp: Long,

    // ==================== Workout History ====================
    val popularWorkouts: List<PopularWorkout>,

    // ==================== Instructor Progression ====================

    val earnedInstructorIds: List<Int>,
    val lastEarnedInstructorTimestamp: Long,

    // ==================== Plan State ====================

    val planWeek: Int = 1,
    val numEarnedWorkoutsPending: Int,

    // ==================== Challenge & Achievement Summaries ====================

    /**  Lightweight view of the 7-Month Challenge */
    val sevenMonthChallenge: SevenMonthChallenge,

    /**  Lightweight view of the achievement summary */
    val achievementSummary: AchievementSummary,

    // ==================== 30-Day Challenges ====================

    /** List of 30-day challenge progress by type */
    val thirtyDayChallenges: List<ThirtyDayChallenge> = emptyList(),

    /** Lifetime average for TECHNIQUE exercises */
    val totalTechniqueAverage: Float = 0f,

    /** Lifetime average for STRENGTH exercises */
    val totalStrengthAverage: Float = 0f,

    /** Lifetime average for CARDIO exercises */
    val totalCardioAverage: Float = 0f,

    /** Lifetime average for MOBILITY exercises */
    val totalMobilityAverage: Float = 0f
) {
    // ==================== 30-Day Challenge Lookups ====================

    /**
     * Get 30-day challenge progress by type, defaulting to not started if not found.
     */
    fun get30DayChallenge(challengeType: ThirtyDayChallengeType): ThirtyDayChallenge {
        // Returns the first entry whose type matches, so a duplicate type never overrides an
        // earlier one. A type that is absent from the list gets a fresh not-started value rather
        // than null.
        return thirtyDayChallenges.find { it.challengeType == challengeType }
            ?: ThirtyDayChallengeProgress.notStarted(challengeType)
    }

    /**
     * Total active seconds (SEVEN + external workouts).
     */
    val totalActiveSeconds: Int
        get() = totalSevenWorkoutSeconds + totalExternalWorkoutSeconds

    /**
     * Check if user has earned a specific instructor.
     */
    fun isInstructorEarned(instructorId: Int): Boolean {
        // This is a linear scan of the list. Repeated ids do no harm, since the check only asks
        // whether an id is present.
        return earnedInstructorIds.contains(instructorId)
    }

    companion object {
        /**
         * Every counter, timestamp and list starts at zero or empty, and the plan week starts at
         * 1. The only value taken from now is the 7-Month Challenge's createdTimestamp, so
         * calculatedTimestamp stays 0 even though the challenge carries the current time.
         */
        fun empty(now: Instant) = ProgressionResult(
            calculatedTimestamp = 0,
            currentAnyWorkoutStreakInDays = 0,
            highestAnyWorkoutStreakInDays = 0,
            currentAnyWorkoutStreakStart = 0,
            currentSevenWorkoutStreakInDays = 0,
            highestSevenWorkoutStreakInDays = 0,
            sevenWorkoutsCompleted = 0,
            anyWorkoutsCompleted = 0,
            workoutsCircuits = 0,
            totalCalories = 0,
            totalSevenWorkoutSeconds = 0,
            totalExternalWorkoutSeconds = 0,
            lastAnyWorkoutStartTimestamp = 0,
            popularWorkouts = emptyList(),
            earnedInstructorIds = emptyList(),
            lastEarnedInstructorTimestamp = 0L,
            planWeek = 1,
            numEarnedWorkoutsPending = 0,
            sevenMonthChallenge = SevenMonthChallenge(
                calculatedTimestamp = now.toEpochMilliseconds()
            ),
            achievementSummary = AchievementSummary.empty(),
            thirtyDayChallenges = emptyList()
        )
    }
}
