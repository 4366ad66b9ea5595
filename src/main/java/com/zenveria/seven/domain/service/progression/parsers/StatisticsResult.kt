package com.zenveria.seven.domain.service.progression.parsers

import com.zenveria.seven.domain.model.PopularWorkout
import com.zenveria.seven.domain.model.TimeOfDay

/**
 * Lifetime totals of a [StatisticsParser] pass, with one [StatisticsDayResult] per parsed day.
 */
data class StatisticsResult(
    val sevenWorkoutSessions: Int,
    val totalSessions: Int,
    val arenaDaysCompleted: Int,
    val totalCircuits: Int,
    /** Most circuits done in one day. */
    val maxCircuits: Int,
    val sevenDuration: Int,
    val externalDuration: Int,
    val totalCalories: Int,
    val avgTechnique: Float,
    val avgStrength: Float,
    val avgCardio: Float,
    val avgMobility: Float,
    /** At most the three most done workouts of the last 30 days. */
    val popularWorkouts: List<PopularWorkout>,
    val timesOfDay: Set<TimeOfDay>,
    val lastSessionTimestamp: Long,
    val dayResults: List<StatisticsDayResult>,
)
