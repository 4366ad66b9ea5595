/*
 * Shows a Material alert dialog with a TimePicker preset to a given time, and reports the chosen
 * hour and minute when Done is pressed. The Int-based show overload wraps its arguments in a
 * TimeOfDay and unwraps the result for an OnTimePickedListener, so both entry points share one
 * path. The version checks use the hour and minute accessors from API 23 and fall back to the
 * deprecated currentHour and currentMinute below that.
 */
package com.zenveria.seven.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.text.format.DateFormat
import android.widget.TimePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.service.notifications.reminder.TimeOfDay

class SimpleTimePickDialog(private val context: Context) {

    fun interface OnTimePickedListener {
        fun onTimeSet(hourOfDay: Int, minute: Int)
    }

    companion object {
        @JvmStatic
        fun newInstance(context: Context) = SimpleTimePickDialog(context)
    }

    fun show(hours: Int, minutes: Int, listener: OnTimePickedListener) =
        show(TimeOfDay(hours, minutes)) { listener.onTimeSet(it.hour, it.minute) }

    /**
     * Plays the tap sound before reading the picker, then passes its hour and minute on as a
     * TimeOfDay.
     */
    private fun deliverPickedTime(
        onTimePicked: (TimeOfDay) -> Unit,
        timePicker: TimePicker,
        di: DialogInterface,
        i: Int
    ) {
        SoundManager.getInstance().playTapSound()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            onTimePicked(TimeOfDay(timePicker.hour, timePicker.minute))
        } else {
            @Suppress("DEPRECATION")
            onTimePicked(TimeOfDay(timePicker.currentHour, timePicker.currentMinute))
        }
    }

    fun show(currentTimeOfDay: TimeOfDay, onTimePicked: (TimeOfDay) -> Unit) {
        MaterialAlertDialogBuilder(context).apply {
            val picker = TimePicker(context).also { setView(it) }
            // 24-hour mode is switched on only when the system setting asks for it; otherwise the
            // picker keeps its default.
            if (DateFormat.is24HourFormat(context)) picker.setIs24HourView(true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                picker.hour = currentTimeOfDay.hour
                picker.minute = currentTimeOfDay.minute
            } else {
                @Suppress("DEPRECATION")
                picker.currentHour = currentTimeOfDay.hour
                @Suppress("DEPRECATION")
                picker.currentMinute = currentTimeOfDay.minute
            }
            // Only the positive button is set, so closing the dialog any other way never calls
            // onTimePicked.
            setPositiveButton(context.getString(R.string.done)) { di, i ->
                deliverPickedTime(onTimePicked, picker, di, i)
            }
        }.create().apply {
            SoundManager.getInstance().playDialogSound()
            show()
        }
    }
}
