/*
 * Lets the user pick workout plan days and a daily reminder time, then saves both when Schedule is
 * tapped. onCreateView seeds the day selector from the stored workout-session config and the time
 * from reminder preferences, then attaches a sticky footer whose buttons call the companion
 * handlers. The chosen days live in a captured local, and the time lives in a Ref.ObjectRef shared
 * with the time-picker callback. The daysChanged and timeChanged flags record which control the
 * user actually touched, so analytics events are sent only for real edits. Both footer buttons end
 * by triggering the activity's back press.
 */
package com.zenveria.seven.legacy.ui.fragment.scheduleWorkouts

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope

import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentScheduleWorkoutsBinding
import com.zenveria.seven.databinding.WorkoutCompleteFooterNoDividerBinding
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.preferences.editReminderPreferences
import com.zenveria.seven.legacy.model.workoutsession.WSConfig
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.settings.WorkoutScheduleDaysChanged
import com.zenveria.seven.service.analytics.events.settings.WorkoutScheduleTimeChanged
import com.zenveria.seven.legacy.service.notifications.reminder.ReminderPreferences
import com.zenveria.seven.service.notifications.reminder.TimeOfDay
import com.zenveria.seven.legacy.service.notifications.reminder.schedulers.ReminderScheduler
import com.zenveria.seven.legacy.ui.customview.onboarding.OnboardingRemindersView
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.usecases.CurrentPlanUseCaseImpl
import com.zenveria.seven.util.ext.setPaddings
import com.zenveria.seven.ui.dialog.timePickerDialog

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScheduleWorkoutsFragment : BrowsableBaseFragment() {
    private lateinit var binding: FragmentScheduleWorkoutsBinding
    /**
     * Private and never set to true here, so showToolbar always reports false.
     */
    private var isToolbarShown = false
    /**
     * Both flags are set to true by the selector and picker callbacks and never reset, and only
     * onScheduleClick reads them.
     */
    private var daysChanged = false
    private var timeChanged = false
    override val showToolbar: Boolean get() {
        return isToolbarShown
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentScheduleWorkoutsBinding.inflate(inflater)
        val view = binding.root
        // The view returned by setupWithBaseView, not binding.root, is what onCreateView hands
        // back to the framework.
        val result = setupWithBaseView(view)
        val wsConfig = AppPreferences.getInstance(requireActivity()).wsConfig
        // A var, so the selector callback can replace it; the Schedule lambda captures the
        // variable itself and therefore sees the latest selection when tapped.
        var planDays = wsConfig.planDays
        // Shared holder so the time picker callback can update the chosen time
        val reminderTime = Ref.ObjectRef<TimeOfDay>()
        reminderTime.element = appPreferences.reminderPreferences.workoutTimeOfTheDay
        binding.selectDaysView.setupView(planDays) { days ->
            daysChanged = true
            planDays = days
        }
        binding.remindersView.apply {
            setHourText(reminderTime.element)
            setTimeButtonListener {
                // Passes the reminders view so the picker callback can refresh its time label.
                showTimePicker(reminderTime, this@ScheduleWorkoutsFragment, this)
            }
        }
        val footerBinding = WorkoutCompleteFooterNoDividerBinding.inflate(
            LayoutInflater.from(activity),
            container,
            false,
        )
        // The footer pads its bottom by the navigation-bar inset, for example 48px of padding for
        // a 48px bar, and consumes the insets so they are not applied a second time further down.
        ViewCompat.setOnApplyWindowInsetsListener(footerBinding.root) { view: View, compat: WindowInsetsCompat ->
            val navigationBarInsets = compat.getInsets(WindowInsetsCompat.Type.navigationBars())
            view.setPaddings(bottom = navigationBarInsets.bottom)
            WindowInsetsCompat.CONSUMED
        }

        footerBinding.primaryButton.apply {
            setText(getString(R.string.schedule))
            setOnClickListener {
                // reminderTime.element is read at tap time, so a time picked after the view was
                // created is included.
                onScheduleClick(
                    this@ScheduleWorkoutsFragment,
                    wsConfig,
                    reminderTime.element,
                    planDays,
                    it
                )
            }
        }

        footerBinding.secondaryButton.setOnClickListener { view ->
            onCloseClick(
                this,
                view
            )
        }
        addStickyFooterView(footerBinding.root)
        return result
    }

    companion object {
        private fun showTimePicker(
            reminderTime: Ref.ObjectRef<TimeOfDay>,
            fragment: ScheduleWorkoutsFragment,
            view: OnboardingRemindersView,
        ) {
            // The picker opens at the currently held time and uses 24-hour mode when the device
            // setting asks for it.
            timePickerDialog(
                reminderTime.element.hour,
                reminderTime.element.minute,
                DateFormat.is24HourFormat(fragment.context),
                { hour: Int, minute: Int ->
                    val newReminderTime = TimeOfDay(hour, minute)
                    fragment.timeChanged = true
                    view.setHourText(newReminderTime)
                    // Updating the shared holder is what lets the Schedule button save the new
                    // time.
                    reminderTime.element = newReminderTime
                },
            ).show(fragment.parentFragmentManager, null)
        }

        private fun onScheduleClick(
            fragment: ScheduleWorkoutsFragment,
            config: WSConfig,
            reminderTime: TimeOfDay,
            planDays: Map<Int, Boolean>,
            view: View,
        ) {
            val pref = fragment.appPreferences
            // Reminder preferences are written synchronously, before the day edit is launched.
            pref.editReminderPreferences {
                saveReminderPreferences(
                    reminderTime,
                    this
                )
            }

            // The coroutine is launched without being awaited, so the analytics calls and the back
            // press below run without waiting for editSelectedDays.
            fragment.lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    CurrentPlanUseCaseImpl(
                        fragment.appPreferences,
                        ReminderScheduler.getInstance(fragment.requireContext())
                    ).editSelectedDays(planDays)
                }
            }

            // Each event fires only when its flag is set, so tapping Schedule with no edits sends
            // nothing.
            if (fragment.daysChanged) {
                AnalyticsController.instance
                    .sendEvent(WorkoutScheduleDaysChanged(config, Referrer.WORKOUT_COMPLETE))
            }
            if (fragment.timeChanged) {
                AnalyticsController.instance
                    .sendEvent(WorkoutScheduleTimeChanged(reminderTime))
            }
            fragment.activity?.onBackPressed()
        }
        private fun saveReminderPreferences(reminderTime : TimeOfDay, reminderPreferences: ReminderPreferences){
            // Saving always enables workout notifications, even if the time was never changed.
            reminderPreferences.isWorkoutNotificationsEnabled = true
            reminderPreferences.workoutTimeOfTheDay = reminderTime
            reminderPreferences.hasSetReminderAtLeastOnce = true
        }
        /**
         * Closing saves nothing and sends no analytics, so any picked days or time are dropped.
         */
        private fun onCloseClick(fragment: ScheduleWorkoutsFragment, view: View) {
            fragment.activity?.onBackPressed()
        }
    }
}
