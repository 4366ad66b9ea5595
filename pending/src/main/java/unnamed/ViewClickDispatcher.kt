package unnamed

import android.content.res.TypedArray
import android.os.Build
import android.text.format.DateFormat
import android.text.method.PasswordTransformationMethod
import android.view.View

import androidx.core.content.ContextCompat

import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar
import com.zenveria.seven.SoundManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.onboarding.OnboardingEvent
import com.zenveria.seven.service.notifications.reminder.TimeOfDay
import com.zenveria.seven.ui.adapter.recycler.item.SaveCustomWorkoutItem
import com.zenveria.seven.ui.adapter.recycler.item.SearchOptionItem
import com.zenveria.seven.ui.adapter.recycler.item.SettingsStatusTextItem
import com.zenveria.seven.legacy.ui.customview.SpotlightItemView
import com.zenveria.seven.ui.customview.common.SevenClubInfoFooterView
import com.zenveria.seven.legacy.ui.customview.onboarding.OnboardingRemindersView
import com.zenveria.seven.legacy.ui.customview.plan.PlanNextUpView
import com.zenveria.seven.legacy.ui.customview.profile.ProfileHeader
import com.zenveria.seven.legacy.ui.customview.reaction.ReactionsPickerCoroutine
import com.zenveria.seven.legacy.ui.customview.reaction.ReactionsPickerView
import com.zenveria.seven.legacy.ui.customview.settings.SettingsClickableTextItemView
import com.zenveria.seven.legacy.ui.customview.settings.SettingsSevenClubCardItemView
import com.zenveria.seven.legacy.ui.customview.settings.SettingsSmallSwitchItemView
import com.zenveria.seven.legacy.ui.customview.settings.SettingsSwitchItemView
import com.zenveria.seven.legacy.ui.customview.workout.RecentWorkoutView
import com.zenveria.seven.legacy.ui.dialog.CheckableItemViewHolder
import com.zenveria.seven.ui.dialog.RecyclerCheckableDialog
import com.zenveria.seven.legacy.ui.fragment.retentionOffer.RetentionOfferFragment
import com.zenveria.seven.legacy.ui.fragment.scheduleWorkouts.ScheduleWorkoutsFragment
import com.zenveria.seven.legacy.ui.fragment.verifyCode.VerifyCodeFragment
import com.zenveria.seven.legacy.ui.screens.inappnotifications.RetentionOfferNotificationView
import com.zenveria.seven.ui.screens.onboarding.carousel.OnboardingCarouselFragment
import com.zenveria.seven.legacy.ui.screens.onboarding.planready.OnboardingPlanReadyFragment
import com.zenveria.seven.legacy.ui.screens.onboarding.selecttime.OnboardingSelectTimeFragment
import com.zenveria.seven.legacy.ui.screens.settings.SettingsFragment
import com.zenveria.seven.legacy.ui.screens.settingsinterval.SettingsIntervalFragment
import com.zenveria.seven.legacy.ui.screens.settingsinterval.SettingsIntervalViewModel
import com.zenveria.seven.ui.dialog.timePickerDialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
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
        // Each case casts value to the type its action needs, so a value of the wrong class throws
        // ClassCastException when the view is clicked.
        when (type.toInt()) {
            0 -> {
                val fragment = value as OnboardingCarouselFragment
                SoundManager.getInstance().playTapSound()
                // Swiping is turned off before advancing, so a swipe cannot move the carousel
                // again while it goes to the next screen.
                fragment.viewModel.enableUserSwipe(false)
                fragment.viewModel.toNextScreen()
            }
            1 -> {
                val fragment = value as OnboardingPlanReadyFragment
                SoundManager.getInstance().playTapSound()
                AnalyticsController.getInstance()
                    .sendEvent(OnboardingEvent(OnboardingEvent.Type.PLAN_READY_CLOSED))
                fragment.viewModel.toNextScreen()
            }
            2 -> {
                val onTimeButtonClickListener = value as OnboardingRemindersView.OnTimeButtonClickListener?
                if (onTimeButtonClickListener != null) {
                    SoundManager.getInstance().playTapSound()
                    onTimeButtonClickListener.onTimeButtonClicked()
                }
            }
            3 -> {
                val onboardingSelectTimeFragment = value as OnboardingSelectTimeFragment
                SoundManager.getInstance().playDialogSound()
                val selectedTimeData = onboardingSelectTimeFragment.viewModel.selectedTimeData.value
                if (selectedTimeData != null) {
                    val selectedTime: TimeOfDay = selectedTimeData.selectedTime
                    // The picker opens only once the selected time has loaded, and uses the
                    // device's 24-hour setting. The chosen time goes back through
                    // CallbackDispatcher case 8.
                    timePickerDialog(
                        selectedTime.hour,
                        selectedTime.minute,
                        DateFormat.is24HourFormat(onboardingSelectTimeFragment.context),
                        CallbackDispatcher(onboardingSelectTimeFragment, 8.toByte())
                    ).show(onboardingSelectTimeFragment.parentFragmentManager, null)
                }
            }
            4 -> {
                // Toggles password visibility and keeps the cursor where it was.
                val passwordToggleHolder = value as PasswordToggleHolder
                val editText = passwordToggleHolder.editText
                if (editText != null) {
                    // Changing the transformation method can move the cursor, so the selection end
                    // is saved first and restored afterwards.
                    val selectionEnd = editText.selectionEnd
                    val passwordHidden =
                        passwordToggleHolder.editText?.transformationMethod is PasswordTransformationMethod
                    if (passwordHidden) {
                        passwordToggleHolder.editText!!.transformationMethod = null
                    } else {
                        passwordToggleHolder.editText!!.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // selectionEnd is -1 when the field has no selection, and then the cursor is
                    // left alone.
                    if (selectionEnd >= 0) {
                        passwordToggleHolder.editText!!.setSelection(selectionEnd)
                    }
                    passwordToggleHolder.refreshIcon()
                }
            }
            5 -> {
                (value as PlanNextUpView.ButtonClickListener).onPlanNextUpButtonClicked()
            }
            6 -> {
                (value as PlanNextUpView.WorkoutInfClickListener).onPlanNextUpWorkoutClicked()
            }
            7 -> {
                val profileHeader = value as ProfileHeader
                val profileHeaderClickListener = profileHeader.clickListener
                if (profileHeaderClickListener != null) {
                    profileHeaderClickListener.onProfileDuelButtonClicked()
                }
            }
            8 -> {
                val reactionsPickerView = value as ReactionsPickerView
                // The cast lets the picker block be launched as a coroutine. It runs on the main
                // dispatcher because it works on a view.
                @Suppress("UNCHECKED_CAST")
                GlobalScope.launch(
                    Dispatchers.Main,
                    block = ReactionsPickerCoroutine(reactionsPickerView, null) as suspend CoroutineScope.() -> Unit
                )
            }
            9 -> {
                val recentWorkoutView = value as RecentWorkoutView
                val startButtonClickListener = recentWorkoutView.startButtonClickListener
                if (startButtonClickListener != null) {
                    // view.tag is the tag of the clicked view, which may be null.
                    startButtonClickListener.onStartButtonClicked(view.tag)
                }
            }
            10 -> {
                val viewHolder = value as CheckableItemViewHolder
                val checkBox = viewHolder.checkBox
                val adapter = viewHolder.adapter
                SoundManager.getInstance().playTapSound()
                val adapterPosition = viewHolder.adapterPosition
                // -1 means the holder has no adapter position, for example while it is being
                // removed. Such clicks are ignored.
                if (adapterPosition != -1) {
                    val recyclerCheckableDialog = adapter.dialog
                    // In single-select modes at most one position is kept. The old one is cleared
                    // and its row is redrawn so its check goes away.
                    if (recyclerCheckableDialog.behaviour != RecyclerCheckableDialog.Behaviour.SELECT_MULTIPLE) {
                        checkBox.isChecked = true
                        if (!recyclerCheckableDialog.selectedPositions.isEmpty()) {
                            val previousPosition = recyclerCheckableDialog.selectedPositions[0] as Int
                            recyclerCheckableDialog.selectedPositions.clear()
                            adapter.notifyItemChanged(previousPosition)
                        }
                        recyclerCheckableDialog.selectedPositions.add(adapterPosition)
                    } else {
                        if (recyclerCheckableDialog.selectedPositions.contains(adapterPosition)) {
                            checkBox.isSelected = false
                            recyclerCheckableDialog.selectedPositions.remove(adapterPosition)
                        } else {
                            checkBox.isSelected = true
                            recyclerCheckableDialog.selectedPositions.add(adapterPosition)
                        }
                        adapter.notifyDataSetChanged()
                    }
                    // Dismissing comes after the choice is stored, so the dialog's owner can still
                    // read selectedPositions.
                    if (recyclerCheckableDialog.behaviour == RecyclerCheckableDialog.Behaviour.DISMISS_ON_SINGLE_SELECTED) {
                        recyclerCheckableDialog.dismissDialog()
                    }
                }
            }
            11 -> {
                RetentionOfferFragment.handleButtonClick(value as RetentionOfferFragment, view)
            }
            12 -> {
                val retentionOfferNotificationView = value as RetentionOfferNotificationView
                // The view's scope is cancelled before the dismiss listener runs, so its pending
                // work stops before the view is removed.
                retentionOfferNotificationView.scope.cancel()
                val dismissListener = retentionOfferNotificationView.dismissListener
                if (dismissListener != null) {
                    dismissListener.onDismiss(retentionOfferNotificationView)
                }
            }
            13 -> {
                val saveCustomWorkoutItem = value as SaveCustomWorkoutItem
                SoundManager.getInstance().playTapSound()
                saveCustomWorkoutItem.onSaveClick.invoke()
            }
            14 -> {
                ScheduleWorkoutsFragment.handleButtonClick(value as ScheduleWorkoutsFragment, view)
            }
            15 -> {
                val searchOptionItem = value as SearchOptionItem
                val optionClickListener = searchOptionItem.optionClickListener
                if (optionClickListener != null) {
                    SoundManager.getInstance().playTapSound()
                    optionClickListener.onOptionClicked(searchOptionItem.option)
                }
            }
            16 -> {
                val itemClickListener = value as SettingsClickableTextItemView.ItemClickListener
                SoundManager.getInstance().playTapSound()
                itemClickListener.onSettingsTextItemClick()
            }
            17 -> {
                val settingsFragment = value as SettingsFragment
                // 0 is PackageManager.PERMISSION_GRANTED. The request is made only if the
                // notification permission is missing and the API level is 33 or higher. Otherwise
                // the click does nothing.
                if (ContextCompat.checkSelfPermission(
                        settingsFragment.requireContext(),
                        "android.permission.POST_NOTIFICATIONS"
                    ) != 0 && Build.VERSION.SDK_INT >= 33
                ) {
                    settingsFragment.requestPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                }
            }
            18 -> {
                (value as SettingsIntervalFragment).onSettingsItemClick(SettingsIntervalViewModel.IntervalType.RESET, 0)
            }
            19 -> {
                val sevenClubCardClickListener = value as SettingsSevenClubCardItemView.OnSevenClubCardClickListener
                SoundManager.getInstance().playTapSound()
                sevenClubCardClickListener.onSevenClubClick()
            }
            20 -> {
                (value as SettingsSmallSwitchItemView).switchView.performClick()
            }
            21 -> {
                val settingsStatusTextItem = value as SettingsStatusTextItem
                if (settingsStatusTextItem.clickListener != null) {
                    SoundManager.getInstance().playTapSound()
                    settingsStatusTextItem.clickListener!!.onSettingsItemClick(settingsStatusTextItem.itemType)
                }
            }
            22 -> {
                (value as SettingsSwitchItemView).switchView.performClick()
            }
            23 -> {
                val sevenClubInfoFooterView = value as SevenClubInfoFooterView
                SoundManager.getInstance().playTapSound()
                val buttonTapListener = sevenClubInfoFooterView.buttonTapListener
                if (buttonTapListener != null) {
                    buttonTapListener.onStartTrialButtonTapped()
                }
            }
            24 -> {
                val sheetDialog = value as com.google.android.material.sidesheet.a
                // The attribute is read only on the first click where u is false. The result is
                // kept in t, and setting u means later clicks reuse it. If the theme does not set
                // windowCloseOnTouchOutside, it counts as true.
                if (sheetDialog.s && sheetDialog.isShowing) {
                    if (!sheetDialog.u) {
                        val obtainStyledAttributes: TypedArray = sheetDialog.context
                            .obtainStyledAttributes(intArrayOf(android.R.attr.windowCloseOnTouchOutside))
                        sheetDialog.t = obtainStyledAttributes.getBoolean(0, true)
                        obtainStyledAttributes.recycle()
                        sheetDialog.u = true
                    }
                    if (sheetDialog.t) {
                        sheetDialog.cancel()
                    }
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
            28 -> {
                (value as com.google.android.material.timepicker.o).a(view.getTag(R.id.selection_type) as Int)
            }
            else -> {
                // Every type outside 0 to 28 ends up here, so value must then be a
                // VerifyCodeFragment.
                VerifyCodeFragment.handleButtonClick(value as VerifyCodeFragment, view)
            }
        }
    }
}
