/*
 * Composable body of a year picker. It reads the years for today and for the displayed month from
 * calendarModel. It then shows a three-column lazy grid of years, filled by a remembered
 * YearGridContent, on the container colour from colors. The grid opens scrolled near the displayed
 * year.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.internal.CalendarModel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.material3.g
import kotlin.ranges.IntRange

class YearPickerContent2(val calendarModel: CalendarModel, val displayedMonthMillis: Long, val yearRange: IntRange, val modifier: Modifier, val colors: DatePickerColors, val onYearSelected: (Int) -> Unit, val selectableDates: SelectableDates) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val currentYear = calendarModel.getMonth(calendarModel.today).year
        val displayedYear = calendarModel.getMonth(displayedMonthMillis).year
        // The first visible index is the displayed year's offset into yearRange minus one row of
        // three, floored at 0. For range 1900..2100 and year 2024 it is 121. Only the first
        // composition uses this value.
        val gridState = rememberLazyGridState(maxOf(0, displayedYear - yearRange.first - 3))
        val columnCells = GridCells.Fixed(3)
        val color = colors.containerColor
        val modifier1 = modifier.background(color)
        val spaceEvenly = Arrangement.SpaceEvenly
        val spacedBy = Arrangement.spacedBy(g)
        // Keyed on every value the content captures, so the grid content is rebuilt only when one
        // of them changes.
        val content = remember(yearRange, calendarModel, displayedYear, currentYear, onYearSelected, selectableDates, colors) {
            YearGridContent(yearRange, calendarModel, displayedYear, currentYear, onYearSelected, selectableDates, colors)
        }
        LazyVerticalGrid(
            columns = columnCells,
            modifier = modifier1,
            state = gridState,
            verticalArrangement = spacedBy,
            horizontalArrangement = spaceEvenly,
            content = content
        )
    }
}
