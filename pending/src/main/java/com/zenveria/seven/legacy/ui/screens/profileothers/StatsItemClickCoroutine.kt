/*
 * Handles a tap on a stats item by choosing an optional analytics event and a navigation effect,
 * sending the event, then emitting the effect on events. On the user's own profile it navigates to
 * achievements or stats with no event. On another profile it sends a comparison event and opens
 * the comparison with both profiles.
 */
package com.zenveria.seven.legacy.ui.screens.profileothers

import com.zenveria.seven.service.analytics.events.profile.CompareStatisticsTapped
import com.zenveria.seven.service.analytics.events.profile.ViewCompareAchievementsTapped
import com.zenveria.seven.ui.customview.profile.OnStatsItemOthersClicked

internal suspend fun OthersProfileViewModel.StatsItemClickCoroutine(clicked: OnStatsItemOthersClicked) {
    val readyState = state.value as? OthersProfileState.Ready ?: return

    // Both profiles are passed on as their toString() text, and nothing happens if either is
    // missing.
    val rawMyProfile =
        appPreferences.myCachedProfile?.toString() ?: return
    val rawOtherProfile =
        readyState.profile?.toString() ?: return

    // The when is used as a value, so adding an OnStatsItemOthersClicked value without a branch
    // stops it compiling.
    val (event, effect) = when (clicked) {
        OnStatsItemOthersClicked.AchievementsClicked ->
            if (readyState.isSelf) {
                null to OthersProfileViewModel.Effect.NavigateToAchievements
            } else {
                ViewCompareAchievementsTapped(readyState.profileConnectionStatus) to
                        OthersProfileViewModel.Effect.NavigateToStatsComparison(
                            clicked,
                            rawMyProfile,
                            rawOtherProfile,
                        )
            }

        // Streak, seven-month challenge and total time share one branch, and clicked is forwarded
        // so the comparison screen knows which item was tapped.
        OnStatsItemOthersClicked.CurrentStreakClicked,
        OnStatsItemOthersClicked.SevenMonthChallengeClicked,

        OnStatsItemOthersClicked.TotalTimeClicked ->
            if (readyState.isSelf) {
                null to OthersProfileViewModel.Effect.NavigateToStats
            } else {
                CompareStatisticsTapped(readyState.profileConnectionStatus) to
                        OthersProfileViewModel.Effect.NavigateToStatsComparison(
                            clicked,
                            rawMyProfile,
                            rawOtherProfile,
                        )
            }
    }

    // The event is null on the own profile, so only comparison taps reach analytics.
    event?.let { analyticsController.sendEvent(it) }
    events.emit(effect)
}
