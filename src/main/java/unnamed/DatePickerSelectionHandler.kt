package unnamed

import android.text.format.DateFormat
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.MaterialTimePicker.INPUT_MODE_CLOCK
import com.google.android.material.timepicker.TimeFormat
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.screens.addexternalworkoutdetails.AddExternalWorkoutDetailsFragment
import com.zenveria.seven.util.UnitLocale
import com.zenveria.seven.util.getHourOfTheDay
import com.zenveria.seven.util.getMinute
import com.zenveria.seven.util.setHourOfTheDay
import com.zenveria.seven.util.setMinute
import java.util.Calendar

/**
 * The date picked on the add-activity details screen (a UTC midnight) becomes local midnight of
 * that day in [selectedCal]; a time picker then opens at [date]'s time of day, and the date is
 * stored only once that time is confirmed.
 */
class DatePickerSelectionHandler(
    private val selectedCal: Calendar,
    private val date: Calendar,
    private val picker: MaterialDatePicker<Long>,
    private val fragment: AddExternalWorkoutDetailsFragment,
    private val kind: Int,
) : (Long) -> Unit {
    override fun invoke(newDate: Long) {
        val offset = Calendar.getInstance().timeZone.getOffset(newDate)
        selectedCal.timeInMillis = newDate - offset
        val timePicker = MaterialTimePicker.Builder()
            .setHour(date.getHourOfTheDay())
            .setMinute(date.getMinute())
            .setTheme(R.style.ThemeOverlay_App_TimePicker)
            .setInputMode(INPUT_MODE_CLOCK)
            .setTimeFormat(if (DateFormat.is24HourFormat(picker.context)) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H)
            .build()
        timePicker.addOnPositiveButtonClickListener {
            selectedCal.setHourOfTheDay(timePicker.hour)
            selectedCal.setMinute(timePicker.minute)
            fragment.viewModel.updateDate(selectedCal)
        }
        timePicker.show(picker.parentFragmentManager, null)
    }
}

/** Confirm button of the date picker: hands the picked date to [handler]. */
class DatePickerPositiveListener(private val handler: (Long) -> Unit) : MaterialPickerOnPositiveButtonClickListener<Long> {
    override fun onPositiveButtonClick(selection: Long) {
        handler(selection)
    }
}

/** A distance set in the dialog: its units become the preferred ones and the distance is stored. */
class FragmentCallbackLambda(
    private val fragment: AddExternalWorkoutDetailsFragment,
    private val kind: Int,
) : (UnitLocale.Distance, UnitLocale.Units) -> Unit {
    override fun invoke(distance: UnitLocale.Distance, units: UnitLocale.Units) {
        UnitLocale.setPreferredDistanceUnits(fragment.requireContext(), units)
        fragment.viewModel.updateDistance(distance)
    }
}
