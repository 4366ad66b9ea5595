/*
 * Opens the fragment's time picker whenever the holder contains a time and passes the chosen time
 * on. The trailing callback clears the holder so the picker does not open again, and a null holder
 * does nothing.
 */
package com.zenveria.seven.legacy.ui.screens.plansettings

import androidx.compose.runtime.MutableState
import com.zenveria.seven.service.notifications.reminder.TimeOfDay

internal suspend fun PlanSettingsFragment.TimePickerEffect(
    timeOfDayHolder: MutableState<TimeOfDay?>,
    onTimeSelected: (TimeOfDay) -> Unit
) {
    val timeOfDay = timeOfDayHolder.value
    if (timeOfDay != null) {
        showTimePicker(
            timeOfDay, onTimeSelected
        ) {
            timeOfDayHolder.value = null
        }
    }
}
