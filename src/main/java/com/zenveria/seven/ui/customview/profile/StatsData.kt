/*
 * Immutable set of four profile counters, each defaulting to zero.
 */
package com.zenveria.seven.ui.customview.profile

data class StatsData (
    val numAchievement : Int = 0,
    val numStats : Int = 0,
    val numDuels : Int = 0,
    val num7MC : Int = 0
)
