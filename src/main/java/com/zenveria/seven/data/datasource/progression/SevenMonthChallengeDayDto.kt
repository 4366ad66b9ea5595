/*
 * Holds one day's record in serializable form: hearts and heart flags, calories and seconds for
 * Seven and for other workouts, workout counts and session ids. Every field has a default, so JSON
 * that lacks a key still decodes.
 */
package com.zenveria.seven.data.datasource.progression

import kotlinx.serialization.Serializable

@Serializable
data class SevenMonthChallengeDayDto(
    val timestamp: Long = 0L,
    val hearts: Int = 0,
    val addedHearts: Boolean = false,
    val lostHeart: Boolean = false,
    val paused: Boolean = false,
    val challengeStarted: Boolean = false,
    val caloriesSeven: Int = 0,
    val caloriesOther: Int = 0,
    val secondsSeven: Int = 0,
    val secondsOther: Int = 0,
    val numSevenWorkouts: Int = 0,
    val numExternalWorkouts: Int = 0,
    val workoutSessionIds: List<Int> = emptyList()
)
