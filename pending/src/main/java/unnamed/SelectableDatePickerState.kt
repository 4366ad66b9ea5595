/*
 * Keeps a date picker's selected date and display mode in Compose state, and takes the displayed
 * month, year range and calendar model from the base implementation. Both the initial date and
 * later assignments become canonical calendar dates, and a date whose year lies outside yearRange
 * is stored as null. Switching the display mode first moves the displayed month to the month of
 * the selected date, if there is one.
 */
package unnamed

import androidx.compose.material3.BaseDatePickerStateImpl
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.internal.CalendarDate
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import java.util.Locale

class SelectableDatePickerState(
    locale: Locale,
    initialSelectedDateMillis: Long?,
    initialDisplayedMonthMillis: Long?,
    yearRange: IntRange,
    displayMode: Int,
    selectableDates: SelectableDates,
) : BaseDatePickerStateImpl(
    initialDisplayedMonthMillis = initialDisplayedMonthMillis,
    yearRange = yearRange,
    selectableDates = selectableDates,
    locale = locale,
), DatePickerState {
    /**
     * Reads return the stored canonical date's utcTimeMillis, which need not equal the millis that
     * were assigned.
     */
    override var selectedDateMillis: Long?
        get() = _selectedDate.value?.utcTimeMillis
        set(dateInMillis) {
            _selectedDate.value =
                if (dateInMillis != null) {
                    val date = calendarModel.getCanonicalDate(dateInMillis)
                    // An out-of-range year clears the selection rather than keeping the previous
                    // date.
                    if (yearRange.contains(date.year)) date else null
                } else {
                    null
                }
        }

    private val _displayMode: MutableState<DisplayMode> = mutableStateOf(DisplayMode(displayMode))
    override var displayMode: DisplayMode
        get() = _displayMode.value
        set(displayMode) {
            // With no selection, the displayed month is left where it was and only the mode
            // changes.
            val selectedMillis = selectedDateMillis
            if (selectedMillis != null) {
                // Update the displayed month when switching display modes
                val selectedDateMonth = calendarModel.getMonth(selectedMillis)
                displayedMonthMillis = selectedDateMonth.startUtcTimeMillis
            }
            _displayMode.value = displayMode
        }

    private val _selectedDate: MutableState<CalendarDate?>

    init {
        // Applies the same year-range filter as the setter, so an out-of-range initial date starts
        // as null.
        _selectedDate =
            mutableStateOf(
                initialSelectedDateMillis?.let { initialDateInMillis ->
                    calendarModel.getCanonicalDate(initialDateInMillis).takeIf { date ->
                        yearRange.contains(date.year)
                    }
                },
            )
    }

    companion object
}
