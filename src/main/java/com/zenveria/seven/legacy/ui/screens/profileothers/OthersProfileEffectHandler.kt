/*
 * Turns each navigation effect from OthersProfileViewModel into one
 * WorkoutBrowsableActivity.startActivity call on the held activity. Each call picks an
 * InnerFragmentType and passes the effect's ids, names or profile JSON as extra arguments. The
 * handler keeps no state of its own, and with a null activity every branch is skipped and the
 * effect is dropped.
 */
package com.zenveria.seven.legacy.ui.screens.profileothers

import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.customview.profile.OnStatsItemOthersClicked
import com.zenveria.seven.ui.viewmodels.Referrer

class OthersProfileEffectHandler(
    private val activity: BaseActivity?,
) {

    /**
     * Declared suspend, so it can only be called from a coroutine or another suspend function;
     * each branch starts at most one activity.
     */
    suspend fun handle(
        effect: OthersProfileViewModel.Effect,
    ) {
        when (effect) {
            is OthersProfileViewModel.Effect.NavigateToCustomWorkouts -> activity?.let {
                WorkoutBrowsableActivity.startActivity(
                    it,
                    InnerFragmentType.FRIENDS_CUSTOM_WORKOUTS,
                    effect.profileId,
                )
            }
            is OthersProfileViewModel.Effect.NavigateToFeedItem -> activity?.let {
                // Feed detail gets the feed item in its string form, a literal "false" string and
                // the activity-tab referrer value, all passed by position.
                WorkoutBrowsableActivity.startActivity(
                    it,
                    InnerFragmentType.FEED_DETAIL,
                    effect.feedItem.toString(),
                    "false",
                    Referrer.ACTIVITY_TAB.value,
                )
            }
            // Object effects carry no data, so they are matched by equality without is, and only
            // the fragment type is passed.
            OthersProfileViewModel.Effect.NavigateToFriends -> activity?.let {
                WorkoutBrowsableActivity.startActivity(it, InnerFragmentType.FRIENDS)
            }
            is OthersProfileViewModel.Effect.NavigateToFriendsOfOthers -> activity?.let {
                WorkoutBrowsableActivity.startActivity(
                    it,
                    InnerFragmentType.FRIENDS_OF_OTHERS,
                    effect.profileId,
                    effect.profileName,
                )
            }
            is OthersProfileViewModel.Effect.NavigateToStatsComparison -> activity?.let {
                // The clicked stats tile picks the comparison screen: achievements opens
                // COMPARE_ACHIEVEMENTS, while current streak, seven month challenge and total time
                // all share COMPARE_STATS. Both get the same false and true flags, then
                // profileJson followed by otherProfileJson.
                when (effect.statsItem) {
                    OnStatsItemOthersClicked.AchievementsClicked -> WorkoutBrowsableActivity.startActivity(
                        activity,
                        InnerFragmentType.COMPARE_ACHIEVEMENTS,
                        false,
                        true,
                        effect.profileJson,
                        effect.otherProfileJson,
                    )
                    OnStatsItemOthersClicked.CurrentStreakClicked,
                    OnStatsItemOthersClicked.SevenMonthChallengeClicked,
                    OnStatsItemOthersClicked.TotalTimeClicked,
                        -> WorkoutBrowsableActivity.startActivity(
                            activity,
                            InnerFragmentType.COMPARE_STATS,
                            false,
                            true,
                            effect.profileJson,
                            effect.otherProfileJson,
                        )
                }
            }
            OthersProfileViewModel.Effect.NavigateToNotifications ->
                activity?.let {
                    WorkoutBrowsableActivity.startActivity(it, InnerFragmentType.NOTIFICATIONS)
                }
            is OthersProfileViewModel.Effect.ShowReactions -> activity?.let {
                // The feed activity id is turned into a string before it is passed as the extra
                // argument.
                WorkoutBrowsableActivity.startActivity(
                    it, InnerFragmentType.ACTIVITY_REACTIONS,
                    effect.feedActivityId.toString(),
                )
            }
            OthersProfileViewModel.Effect.NavigateToAchievements -> activity?.let {
                WorkoutBrowsableActivity.startActivity(it, InnerFragmentType.ACHIEVEMENTS)
            }
            OthersProfileViewModel.Effect.NavigateToStats ->
                activity?.let { WorkoutBrowsableActivity.startActivity(it, InnerFragmentType.STATISTICS) }
        }
    }
}
