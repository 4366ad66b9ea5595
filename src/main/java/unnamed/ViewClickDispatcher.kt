/*
 * Sends a click on a view to one of several screen actions, picked by a type byte fixed at
 * construction. Each instance pairs one target object with one type. onClick casts the target to
 * the class that type expects and calls its handler, and several branches first play the tap sound
 * through the shared SoundManager singleton. The pair must match: a target of any other class
 * makes the cast throw when the click arrives. Every type value without its own branch falls
 * through to the verify-code fragment's spam hint dialog.
 */
package unnamed

import android.os.Build
import android.view.View

import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.zenveria.seven.SoundManager
import com.zenveria.seven.legacy.ui.customview.SpotlightItemView
import com.zenveria.seven.ui.customview.common.SevenClubInfoFooterView
import com.zenveria.seven.legacy.ui.customview.onboarding.OnboardingRemindersView
import com.zenveria.seven.legacy.ui.customview.plan.PlanNextUpView
import com.zenveria.seven.legacy.ui.customview.settings.SettingsClickableTextItemView
import com.zenveria.seven.legacy.ui.customview.settings.SettingsSevenClubCardItemView
import com.zenveria.seven.legacy.ui.customview.workout.RecentWorkoutView
import com.zenveria.seven.legacy.ui.fragment.verifyCode.VerifyCodeFragment
import com.zenveria.seven.legacy.ui.screens.inappnotifications.RetentionOfferNotificationView
import com.zenveria.seven.legacy.ui.screens.settings.SettingsFragment
import com.zenveria.seven.legacy.ui.screens.settingsinterval.SettingsIntervalFragment
import com.zenveria.seven.legacy.ui.screens.settingsinterval.SettingsIntervalViewModel

import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Click listener shared by several screens: [type] selects the action and [value] is the object it acts on.
 */
class ViewClickDispatcher(
    @JvmField val value: Any?,
    @JvmField val type: Byte
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The Byte is widened to Int so it can be matched against integer literals; for example,
        // type 25 dismisses a Snackbar, and a type such as 0 with no branch of its own reaches the
        // else branch.
        when (type.toInt()) {
            2 -> {
                // This is a nullable cast, so a null value skips both the sound and the callback,
                // while a non-null value of another class still throws.
                val onTimeButtonClickListener = value as OnboardingRemindersView.OnTimeButtonClickListener?
                if (onTimeButtonClickListener != null) {
                    SoundManager.getInstance().playTapSound()
                    onTimeButtonClickListener.onTimeButtonClicked()
                }
            }
            5 -> {
                (value as PlanNextUpView.ButtonClickListener).onPlanNextUpButtonClicked()
            }
            6 -> {
                (value as PlanNextUpView.WorkoutInfClickListener).onPlanNextUpWorkoutClicked()
            }
            9 -> {
                val recentWorkoutView = value as RecentWorkoutView
                // The listener is read at click time, so one set on the view after this dispatcher
                // was created is still used, and a null listener makes the click do nothing.
                val startButtonClickListener = recentWorkoutView.startButtonClickListener
                if (startButtonClickListener != null) {
                    // The tag of the clicked view is passed on as is, which may be null.
                    startButtonClickListener.onStartButtonClicked(view.tag)
                }
            }
            12 -> {
                val retentionOfferNotificationView = value as RetentionOfferNotificationView
                // The view's scope is cancelled before the dismiss listener is called, so
                // coroutines in that scope stop even when no listener is set.
                retentionOfferNotificationView.scope.cancel()
                val dismissListener = retentionOfferNotificationView.dismissListener
                if (dismissListener != null) {
                    dismissListener.onDismiss(retentionOfferNotificationView)
                }
            }
            16 -> {
                val itemClickListener = value as SettingsClickableTextItemView.ItemClickListener
                SoundManager.getInstance().playTapSound()
                itemClickListener.onSettingsTextItemClick()
            }
            17 -> {
                val settingsFragment = value as SettingsFragment
                // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is held.
                // The request is launched only when it is not held and the device runs API 33 or
                // later; otherwise the click does nothing.
                if (ContextCompat.checkSelfPermission(
                        settingsFragment.requireContext(),
                        "android.permission.POST_NOTIFICATIONS"
                    ) != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ) {
                    settingsFragment.requestPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                }
            }
            // Passes the RESET interval type with 0 as the second argument to the fragment's
            // shared settings-item handler.
            18 -> {
                (value as SettingsIntervalFragment).onSettingsItemClick(SettingsIntervalViewModel.IntervalType.RESET, 0)
            }
            19 -> {
                val sevenClubCardClickListener = value as SettingsSevenClubCardItemView.OnSevenClubCardClickListener
                SoundManager.getInstance().playTapSound()
                sevenClubCardClickListener.onSevenClubClick()
            }
            23 -> {
                val sevenClubInfoFooterView = value as SevenClubInfoFooterView
                // The tap sound plays even when the footer has no listener set.
                SoundManager.getInstance().playTapSound()
                val buttonTapListener = sevenClubInfoFooterView.buttonTapListener
                if (buttonTapListener != null) {
                    buttonTapListener.onStartTrialButtonTapped()
                }
            }
            25 -> {
                (value as Snackbar).dismiss()
            }
            26 -> {
                val onFreestyleCardClickListener = value as SpotlightItemView.OnFreestyleCardClickListener
                SoundManager.getInstance().playTapSound()
                onFreestyleCardClickListener.onFreestyleCardClick()
            }
            27 -> {
                val onLiveSessionsCardClickListener = value as SpotlightItemView.OnLiveSessionsCardClickListener
                SoundManager.getInstance().playTapSound()
                onLiveSessionsCardClickListener.onLiveSessionsCardClick()
            }
            else -> {
                (value as VerifyCodeFragment).showSpamHintDialog(view)
            }
        }
    }
}
