/*
 * Holds the workout time chosen during onboarding as LiveData, starting from the time stored in
 * reminder preferences. updateTime only changes the in-memory value, and nothing is written to
 * AppPreferences until saveTime is called.
 */
package com.zenveria.seven.ui.screens.onboarding.selecttime

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.preferences.editReminderPreferences
import com.zenveria.seven.legacy.service.notifications.reminder.ReminderPreferences
import com.zenveria.seven.service.notifications.reminder.TimeOfDay

/**
 * @see OnboardingSelectTimeFragment
 * */
class OnboardingSelectTimeViewModel(private val appPreferences: AppPreferences) : ViewModel() {

    private val selectedTimeLiveData = MutableLiveData(SelectedTimeData(
        selectedTime = appPreferences.reminderPreferences.workoutTimeOfTheDay))
    val selectedTimeData: LiveData<SelectedTimeData> = selectedTimeLiveData

    /**
     * Copies the current value, so if the LiveData is empty the new time is dropped and not
     * stored.
     */
    fun updateTime(selectedTime: TimeOfDay) {
        selectedTimeLiveData.value = selectedTimeData.value?.copy(
            selectedTime = selectedTime)
    }

    fun saveTime() {
        selectedTimeData.value?.selectedTime?.let {
            appPreferences.editReminderPreferences {
                saveWorkoutTime(it, this)
            }
        }
    }

    /**
     * Besides the time, it also records that a reminder has been set, even if the saved time
     * equals the one already stored.
     */
    private fun saveWorkoutTime(timeOfDay: TimeOfDay, reminderPreferences: ReminderPreferences) {
        reminderPreferences.workoutTimeOfTheDay = timeOfDay
        reminderPreferences.hasSetReminderAtLeastOnce = true
    }

    data class SelectedTimeData(
        val selectedTime: TimeOfDay,
    )
}
