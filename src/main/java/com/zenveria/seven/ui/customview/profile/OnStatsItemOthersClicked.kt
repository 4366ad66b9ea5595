/*
 * Names four stats items whose clicks can be reported, as data objects so a when can match them
 * exhaustively.
 */
package com.zenveria.seven.ui.customview.profile

sealed interface OnStatsItemOthersClicked {

    data object AchievementsClicked : OnStatsItemOthersClicked

    data object SevenMonthChallengeClicked : OnStatsItemOthersClicked

    data object CurrentStreakClicked : OnStatsItemOthersClicked

    data object TotalTimeClicked : OnStatsItemOthersClicked
}
