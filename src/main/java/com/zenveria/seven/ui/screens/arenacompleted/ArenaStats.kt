/*
 * Holds four integer statistics for a completed arena.
 */
package com.zenveria.seven.ui.screens.arenacompleted

data class ArenaStats(
    val topFinishPercent: Int,
    val usersBeaten: Int,
    val arenasCompleted: Int,
    val caloriesBurned: Int
)
