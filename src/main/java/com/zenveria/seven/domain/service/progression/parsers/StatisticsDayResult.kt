/*
 * One day's statistics: its session ids and its circuit, workout, calorie and second totals, split
 * into Seven and other.
 */
package com.zenveria.seven.domain.service.progression.parsers

data class StatisticsDayResult(
    val workoutSessionIds: List<Int>,
    val numCircuits: Int,
    val numSevenWorkouts: Int,
    val numExternalWorkouts: Int,
    val caloriesSeven: Int,
    val caloriesOther: Int,
    val secondsSeven: Int,
    val secondsOther: Int,
)
