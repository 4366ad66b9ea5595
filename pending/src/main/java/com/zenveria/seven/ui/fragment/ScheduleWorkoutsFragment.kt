/*
 * Lets the user pick workout days and a reminder time, starting from the values already stored in
 * preferences. The local planDays and workoutTime start from those stored values. The day selector
 * and time dialog callbacks update them and set daysChanged or timeChanged. The schedule button
 * writes the reminder settings, launches a coroutine that stores the days through
 * CurrentPlanUseCaseImpl, sends an analytics event for each changed value, and goes back. The
 * other button goes back without writing anything.
 */
package com.zenveria.seven.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentScheduleWorkoutsBinding
import com.zenveria.seven.databinding.WorkoutCompleteFooterNoDividerBinding
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.preferences.editReminderPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.settings.WorkoutScheduleDaysChanged
import com.zenveria.seven.service.analytics.events.settings.WorkoutScheduleTimeChanged
import com.zenveria.seven.service.notifications.reminder.schedulers.ReminderScheduler
import com.zenveria.seven.ui.dialog.SimpleTimePickDialog
import com.zenveria.seven.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.usecases.CurrentPlanUseCaseImpl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScheduleWorkoutsFragment : BrowsableBaseFragment() {

    private lateinit var binding: FragmentScheduleWorkoutsBinding

    /**
     * Both flags only decide which analytics events the schedule button sends; they do not affect
     * what is saved.
     */
    private var daysChanged = false
    var timeChanged = false

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        binding = FragmentScheduleWorkoutsBinding.inflate(inflater)

        val v = setupWithBaseView(inflater, container, binding.root, false)

        getSevenAppBarLayout()?.setupToolbarHidden()

        // Read once when the view is created; this same wsConfig object is what the days-changed
        // event later receives.
        val wsConfig = AppPreferences.getInstance(requireActivity()).wsConfig
        // A var captured by the selector callback and the schedule click, so the click always
        // saves the most recent selection.
        var planDays = wsConfig.planDays

        var workoutTime = appPreferences.reminderPreferences.workoutTimeOfTheDay

        binding.selectDaysView.setupView(planDays) {
            daysChanged = true
            planDays = it
        }

        binding.remindersView.run {
            setHourText(workoutTime)

            setTimeButtonListener {
                // A new dialog is built on each tap and opened with the current workoutTime, so
                // reopening it shows the last pick.
                val timeDialog = SimpleTimePickDialog(requireContext())

                timeDialog.show(workoutTime) {
                    timeChanged = true
                    setHourText(it)
                    workoutTime = it
                }
            }
        }


        val footerBinding = WorkoutCompleteFooterNoDividerBinding.inflate(
            LayoutInflater.from(activity), container, false)

        footerBinding.primaryButton.text = getString(R.string.schedule)
        footerBinding.primaryButton.setOnClickListener {
            // Reminder settings are written directly in the click handler, while the days are
            // stored in the coroutine below.
            appPreferences.editReminderPreferences {
                setWorkoutNotificationsEnabled(true)
                setWorkoutTimeOfTheDay(workoutTime)
                setHasSetReminderAtLeastOnce(true)
            }

            // Tied to the fragment's lifecycleScope, and the back press below does not wait for
            // this coroutine to finish.
            lifecycleScope.launch {
                withContext(Dispatchers.Main){
                    CurrentPlanUseCaseImpl(
                        appPreferences,
                        ReminderScheduler.getInstance(requireContext()))
                        .editSelectedDays(planDays)
                }
            }

            // The flags are set in the callbacks whatever value was chosen. For example,
            // re-picking the stored time still sets timeChanged and sends the event.
            if(daysChanged){
                AnalyticsController.getInstance().sendEvent(
                    WorkoutScheduleDaysChanged(wsConfig, Referrer.WORKOUT_COMPLETE)
                )
            }
            if(timeChanged){
                AnalyticsController.getInstance().sendEvent(
                    WorkoutScheduleTimeChanged(workoutTime)
                )
            }

            // Leaves the screen right after starting the save, whether or not the days have been
            // stored yet.
            activity?.onBackPressed()
        }

        footerBinding.secondaryButton.setOnClickListener {
            // Discards any days or time picked on this screen; no preferences or analytics are
            // touched.
            activity?.onBackPressed()
        }

        addStickyFooterView(footerBinding.root)

        return v
    }
}
