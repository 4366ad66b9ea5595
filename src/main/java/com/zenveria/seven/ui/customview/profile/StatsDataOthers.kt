/*
 * Groups percentages, counts, a first name and minutes, each defaulting to zero or empty.
 */
package com.zenveria.seven.ui.customview.profile

data class StatsDataOthers(
    val challengePercent : Int = 0,
    val firstName : String = "",
    val numWorkoutsThisWeek : Int = 0,
    val achievementsPercent : Int = 0,
    val streakDays : Int = 0,
    val timeMinutes : Long = 0L,
)
