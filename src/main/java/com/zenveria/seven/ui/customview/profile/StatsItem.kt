/*
 * Declares the four profile dashboard entries that a row click can report.
 */
package com.zenveria.seven.ui.customview.profile

sealed interface StatsItem {
    data object Achievements: StatsItem
    data object Stats: StatsItem
    data object Duels: StatsItem
    data object SevenMonthChallenge: StatsItem
}
