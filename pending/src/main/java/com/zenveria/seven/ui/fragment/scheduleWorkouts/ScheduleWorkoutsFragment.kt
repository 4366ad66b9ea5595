/*
 * Lets the user pick workout days and a reminder time, and saves both when the Schedule button is
 * pressed. onCreateView seeds local planDays and time from stored preferences, and the days view
 * and a Material time picker overwrite them and set the change flags. It also builds a sticky
 * footer. The primary button writes reminder preferences, updates the selected days through
 * CurrentPlanUseCaseImpl in a coroutine, sends analytics only for flags that were set, and
 * navigates back. The secondary button only navigates back, so edits are kept only if Schedule is
 * pressed.
 */
package com.zenveria.seven.ui.fragment.scheduleWorkouts

import android.text.format.DateFormat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope

import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat.CLOCK_12H
import com.google.android.material.timepicker.TimeFormat.CLOCK_24H
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentScheduleWorkoutsBinding
import com.zenveria.seven.databinding.WorkoutCompleteFooterNoDividerBinding
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.preferences.editReminderPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.settings.WorkoutScheduleDaysChanged
import com.zenveria.seven.service.analytics.events.settings.WorkoutScheduleTimeChanged
import com.zenveria.seven.service.notifications.reminder.TimeOfDay
import com.zenveria.seven.service.notifications.reminder.schedulers.ReminderScheduler
import com.zenveria.seven.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.usecases.CurrentPlanUseCaseImpl
import com.zenveria.seven.util.ext.setPaddings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScheduleWorkoutsFragment : BrowsableBaseFragment() {

    /**
     * Set by the days view callback; decides whether the days-changed analytics event is sent on
     * save.
     */
    private var daysChanged: Boolean = false
    /**
     * Set whenever the picker's positive button is pressed, even if the same time is picked again.
     */
    private var timeChanged: Boolean = false
    private lateinit var binding: FragmentScheduleWorkoutsBinding
    override val showToolbar = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentScheduleWorkoutsBinding.inflate(inflater)
        val view = setupWithBaseView(binding.root)
        val wsConfig = AppPreferences.getInstance(requireActivity()).wsConfig

        // Local copies captured by the listeners below; edits live only here until Schedule is
        // pressed.
        var planDays = wsConfig.planDays
        var time = appPreferences.reminderPreferences.workoutTimeOfTheDay
        binding.selectDaysView.setupView(planDays) { planDays = it; daysChanged = true }
        binding.remindersView.apply {
            this.setHourText(time)
            setTimeButtonListener {
                // The picker opens at the currently chosen time rather than the stored one, so
                // reopening it after an edit shows that edit; its clock format follows the
                // device's 12/24-hour setting.
                val newTimeOfDay = MaterialTimePicker.Builder()
                    .setHour(time.hour)
                    .setMinute(time.minute).setTheme(R.style.ThemeOverlay_App_TimePicker)
                    .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
                    .setTimeFormat(if(DateFormat.is24HourFormat(this@ScheduleWorkoutsFragment.context)) CLOCK_24H else CLOCK_12H)
                    .build().apply {
                        addOnPositiveButtonClickListener {
                            // hour and minute here are the picker's own properties, reached
                            // through the apply receiver.
                            TimeOfDay(hour, minute).let {
                                timeChanged = true
                                binding.remindersView.setHourText(it)
                                time = it
                            }
                        }
                    }
                newTimeOfDay.show(parentFragmentManager, null)
            }
        }
        val footer = WorkoutCompleteFooterNoDividerBinding.inflate(LayoutInflater.from(activity), container, false)
        // Pads the footer's bottom by the navigation bar height and consumes the insets so they
        // are not passed on.
        ViewCompat.setOnApplyWindowInsetsListener(footer.root) { v, insets ->
            val bottomInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            v.setPaddings(bottom = bottomInsets)
            WindowInsetsCompat.CONSUMED
        }
        footer.primaryButton.text = getString(R.string.schedule)
        footer.primaryButton.setOnClickListener {
            // Turns workout notifications on whatever their earlier state.
            appPreferences.editReminderPreferences {
                workoutNotificationsEnabled = true
                workoutTimeOfTheDay = time
                hasSetReminderAtLeastOnce = true
            }

            // The coroutine runs on the main dispatcher, and the back navigation below does not
            // wait for it to finish.
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    CurrentPlanUseCaseImpl(
                        appPreferences,
                        ReminderScheduler.getInstance(requireContext())
                    ).editSelectedDays(planDays)
                }
            }

            if(daysChanged) {
                // The event carries the wsConfig read when the view was created, not the newly
                // chosen planDays.
                AnalyticsController.getInstance().sendEvent(
                    WorkoutScheduleDaysChanged(wsConfig, Referrer.WORKOUT_COMPLETE)
                )
            }

            if(timeChanged) {
                AnalyticsController.getInstance().sendEvent(WorkoutScheduleTimeChanged(time))
            }

            activity?.onBackPressed()
        }

        footer.secondaryButton.setOnClickListener {
            activity?.onBackPressed()
        }
        // Attaches the footer through the base fragment so it stays pinned below the scrolling
        // content.
        addStickyFooterView(footer.root)
        return view
    }
}
