/*
 * Renders one cell of a year grid. The cell's index is offset from the first year of the range,
 * and the year is formatted in the calendar model's locale. The result goes to g with a fixed
 * container size, selected and current flags, a click that reports the year, whether
 * selectableDates allows that year, and a formatted description string.
 */
package unnamed

import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.R
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.g
import androidx.compose.material3.internal.CalendarModel
import androidx.compose.material3.internal.Strings
import androidx.compose.material3.internal.getString
import androidx.compose.material3.toLocalString
import androidx.compose.material3.tokens.DatePickerModalTokens
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class YearPickerItemContent(private val yearRange: IntRange, private val calendarModel: CalendarModel, private val selectedYear: Int, private val currentYear: Int, private val onYearSelected: (Int) -> Unit, private val selectableDates: SelectableDates, private val colors: DatePickerColors) : @Composable LazyGridItemScope.(index: Int) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyGridItemScope, index: Int) {
        // Index 0 maps to yearRange.first, so with a range starting at 1900, index 125 gives 2025.
        // The grid's item count must not exceed the range size, or years past yearRange.last are
        // shown.
        val year = yearRange.first + index
        val yearString = year.toLocalString(locale = calendarModel.locale)
        g(
            yearString,
            Modifier.requiredSize(
                width = DatePickerModalTokens.SelectionYearContainerWidth,
                height = DatePickerModalTokens.SelectionYearContainerHeight
            ),
            year == selectedYear,
            year == currentYear,
            { onYearSelected(year) },
            selectableDates.isSelectableYear(year),
            String.format(getString(Strings(R.string.m3c_date_picker_navigate_to_year_description)), yearString),
            colors
        )
    }
}
