/*
 * Holds the onboarding workout time as LiveData, seeded from the stored reminder preferences.
 * updateTime changes only the in-memory value, and nothing is persisted until saveTime writes it
 * back.
 */
package com.zenveria.seven.legacy.ui.screens.onboarding.selecttime

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.preferences.editReminderPreferences
import com.zenveria.seven.service.notifications.reminder.TimeOfDay

class OnboardingSelectTimeViewModel(private val appPreferences: AppPreferences): ViewModel() {

    data class SelectedTimeData(val selectedTime: TimeOfDay)

    /**
     * Given a starting value at construction, so observers and the picker have a time before the
     * user changes anything.
     */
    private val selectedTimeLiveData = MutableLiveData(SelectedTimeData(appPreferences.reminderPreferences.workoutTimeOfTheDay))

    val selectedTimeData: LiveData<SelectedTimeData>
        get() = selectedTimeLiveData

    fun saveTime() {
        // Writes nothing when no time is held.
        selectedTimeLiveData.value?.selectedTime?.let {
            appPreferences.editReminderPreferences {
                workoutTimeOfTheDay =  it
            }
        }
    }

    fun updateTime(selectedTime: TimeOfDay) {
        // copy keeps any other fields, and setting value notifies observers such as the fragment's
        // label.
        selectedTimeLiveData.value = selectedTimeLiveData.value?.copy(selectedTime = selectedTime)
    }
}
