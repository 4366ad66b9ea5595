/*
 * Builds a Material clock-dial time picker preset to the given hour, minute and 12/24-hour format,
 * and wires its confirm and dismiss events to callbacks; the caller still has to show it.
 */
package com.zenveria.seven.ui.dialog

import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.zenveria.seven.R

fun timePickerDialog(
    hour: Int,
    minute: Int,
    is24HourFormat: Boolean,
    onTimeSelected: (hour: Int, minute: Int) -> Unit,
    onDismiss: () -> Unit = {}
): MaterialTimePicker {
    val picker = MaterialTimePicker.Builder()
        .setTimeFormat(if (is24HourFormat) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H)
        .setTheme(R.style.ThemeOverlay_App_TimePicker)
        .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
        .setHour(hour)
        .setMinute(minute)
        .build()

    // Reads the hour and minute when OK is clicked, so the callback gets the user's choice, not
    // the initial values.
    picker.addOnPositiveButtonClickListener {
        onTimeSelected(
            picker.hour,
            picker.minute
        )
    }
    picker.addOnDismissListener { onDismiss() }

    return picker
}
