/*
 * Carries out a profile navigation effect against an activity when invoked, by opening a screen, a
 * bottom sheet or a dialog. The kind byte decides how the effect is read: 0 as a prompt, 1 as a
 * reactions link, and anything else as a stats item. Each branch casts the effect to that subtype,
 * so the kind and effect passed to the constructor must agree or the cast throws.
 */
package unnamed

import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.legacy.ui.customview.profile.StatsItem
import com.zenveria.seven.legacy.ui.customview.prompts.PromotionCardType
import com.zenveria.seven.legacy.ui.dialog.activitymoved.ActivityMovedBottomSheetDialog
import com.zenveria.seven.legacy.ui.fragment.referrals.ReferralsFragment
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileEffect
import com.zenveria.seven.ui.viewmodels.Referrer

class ProfileEffectHandler(val effect: ProfileEffect, val kind: Byte) : (BaseActivity) -> Unit {

    override fun invoke(activity: BaseActivity) {
        when (kind) {
            0.toByte() -> {
                // A prompt type outside the three cards handled below ends in
                // NoWhenBranchMatchedException rather than doing nothing.
                val promptType = (effect as ProfileEffect.NavigateToPrompt).promptType
                when (promptType) {
                    PromotionCardType.INVITE_YOUR_FRIEND -> {
                        WorkoutBrowsableActivity.startActivity(activity, InnerFragmentType.REFERRALS)
                    }

                    PromotionCardType.ONE_MONTH_GUEST_PASS -> {
                        // The guest pass is shown as a bottom sheet over the current activity,
                        // while the invite prompt starts a new activity on the same referrals
                        // content.
                        activity.openBottomSheet(ReferralsFragment())
                    }

                    PromotionCardType.ACTIVITY_MOVED -> {
                        ActivityMovedBottomSheetDialog.newInstance().show(activity.supportFragmentManager, null)
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            1.toByte() -> {
                // The feed item id from the effect is passed along so that the reactions screen
                // knows which item to show.
                WorkoutBrowsableActivity.startActivity(activity, InnerFragmentType.ACTIVITY_REACTIONS,
                    (effect as ProfileEffect.NavigateToReactions).feedItemId)
            }

            else -> {
                // Items are checked by equality in order, and any item other than these four
                // throws NoWhenBranchMatchedException.
                val statsItem = (effect as ProfileEffect.NavigateToStats).statsItem
                when{
                    statsItem == StatsItem.SevenMonthChallenge -> {
                        // Only the challenge info screen is given a referrer, marking the profile
                        // as the source, with the third argument left null.
                        WorkoutBrowsableActivity.startActivity(activity, InnerFragmentType.SEVEN_MONTH_CHALLENGE_INFO,null, Referrer.PROFILE.value)
                    }
                    statsItem == StatsItem.Achievements -> {
                        WorkoutBrowsableActivity.startActivity(activity, InnerFragmentType.ACHIEVEMENTS)
                    }
                    statsItem == StatsItem.Duels -> {
                        WorkoutBrowsableActivity.startActivity(activity, InnerFragmentType.DUELS)
                    }
                    statsItem == StatsItem.Stats -> {
                        WorkoutBrowsableActivity.startActivity(activity, InnerFragmentType.PROFILE_STATS)
                    }

                    else -> throw NoWhenBranchMatchedException()
                }

            }
        }
    }
}
