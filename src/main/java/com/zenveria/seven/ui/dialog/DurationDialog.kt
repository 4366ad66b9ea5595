/*
 * Shows a dialog for picking a duration as hours from 0 to 19 and minutes, with 0 shown as a dash
 * on both pickers. When the hour is 0, the minute picker switches to a shorter list that starts at
 * 7, so its index no longer equals the minute. setupPickers and onHourChanged convert between the
 * two index schemes, and onConfirm turns the index back into minutes before calling the listener.
 * The picker state lives only in the views.
 */
package com.zenveria.seven.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenveria.seven.R
import com.zenveria.seven.databinding.DialogDurationBinding

class DurationDialog(
    private val previousHour: Int,
    private val previousMinute: Int,
    private val onDurationSetListener: OnDurationSetListener,
) : DialogFragment() {

    interface OnDurationSetListener {
        fun onDurationSet(hour: Int, minute: Int)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogDurationBinding.inflate(LayoutInflater.from(activity), null, false)
        val hour = binding.hourPicker
        val minute = binding.minutePicker

        setupPickers(hour, minute)

        return MaterialAlertDialogBuilder(requireContext()).apply {
            setView(binding.root)
            setTitle(getString(R.string.other_activity_duration))
            setPositiveButton(R.string.ok) { _, _ -> onConfirm(binding, this@DurationDialog) }
            setNegativeButton(R.string.cancel) { dialog, _ -> onCancel(dialog) }
        }.create()
    }

    private fun setupPickers(hour: NumberPicker, minute: NumberPicker) {
        // With no hours, the minute picker starts at 7, so its indices are shifted by 6
        val displayedMinutesWhenHourIsNull = listOf("-")
            .plus((7..59).map { it.toString() })
            .toTypedArray()
        // Here the index equals the minute, with index 0 standing for 0.
        val displayedMinutes = listOf("-")
            .plus((1..59).map { it.toString() })
            .toTypedArray()
        // The hour index equals the hour, from 0 to 19.
        val displayedHours = listOf("-")
            .plus((1..19).map { it.toString() })
            .toTypedArray()


        hour.minValue = 0
        hour.maxValue = displayedHours.size - 1
        // previousHour is used directly as an index, so it must lie within 0..19.
        hour.value = previousHour
        hour.displayedValues = displayedHours
        hour.setOnValueChangedListener { picker, oldVal, newVal ->
            onHourChanged(minute, displayedMinutesWhenHourIsNull, displayedMinutes, picker, oldVal, newVal)
        }
        minute.minValue = 0
        // previousMinute is mapped onto the shorter list: 0 stays on the dash, 1 to 6 land on
        // index 1 (shown as 7), and 20 becomes index 14, which shows "20".
        if (previousHour == 0) {
            minute.maxValue = displayedMinutesWhenHourIsNull.size - 1
            minute.displayedValues = displayedMinutesWhenHourIsNull
            minute.value = when {
                previousMinute == 0 -> 0
                previousMinute < 7 -> 1
                else -> previousMinute - 6
            }
        } else {
            // displayedValues is set before the range grows so that the array is never shorter
            // than maxValue - minValue + 1, which NumberPicker rejects.
            minute.displayedValues = displayedMinutes
            minute.maxValue = displayedMinutes.size - 1
            // previousMinute is used directly as an index, so it must lie within 0..59.
            minute.value = previousMinute
        }
    }

    companion object {
        fun onConfirm(
            binding: DialogDurationBinding,
            dialog: DurationDialog,
        ) {
            val hours = binding.hourPicker.value
            // Under the zero-hour list, index i shows minute i + 6, so index 14 gives 20. Index 0
            // stays 0.
            val minutes = if (hours == 0 && binding.minutePicker.value != 0) {
                binding.minutePicker.value + 6
            } else {
                binding.minutePicker.value
            }
            dialog.onDurationSetListener.onDurationSet(hours, minutes)
        }

        fun onCancel(dialogInterface: DialogInterface) { }

        /**
         * Runs on every hour change. Only a move to or from hour 0 remaps the minute index, so
         * moving between nonzero hours keeps the minute.
         */
        fun onHourChanged(
            minute: NumberPicker,
            displayedMinutesWhenHourIsNull: Array<String>,
            displayedMinutes: Array<String>,
            picker: NumberPicker,
            oldVal: Int,
            newVal: Int,
        ) {
            if (newVal == 0) {
                // The minute is converted while the range is still 0..59, and only then does the
                // range shrink to 0..53. For example, minute 30 becomes index 24, and minute 3
                // becomes index 1 (shown as 7). Setting maxValue before the shorter
                // displayedValues keeps the array long enough for the range.
                minute.value = when {
                    minute.value == 0 -> 0
                    minute.value < 7 -> 1
                    else -> (minute.value - 6)
                }
                minute.maxValue = displayedMinutesWhenHourIsNull.size - 1
                minute.displayedValues = displayedMinutesWhenHourIsNull
            } else {
                minute.displayedValues = displayedMinutes
                minute.maxValue = displayedMinutes.size - 1
                // When leaving hour 0, index 1 (7 minutes) resets to the dash, and other indices
                // shift back by 6, so index 24 becomes 30.
                if (oldVal == 0 && minute.value <= 1) {
                    minute.value = 0
                } else if (oldVal == 0) {
                    minute.value = (minute.value + 6) % 60
                }
            }
        }
    }
}
