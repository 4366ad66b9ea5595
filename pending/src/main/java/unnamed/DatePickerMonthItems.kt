/*
 * Adds month items to a lazy list when invoked with a LazyListScope. The item count comes from
 * monthRange, while the captured calendar, selection, date, formatter, selectable-date, color and
 * month-list values are handed to g, and that result becomes each item's content. The file-level
 * suppression lets it reference internal Material3 calendar types. Each field is read only on
 * invoke, so a new instance is needed to change any of these inputs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerFormatter
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.g
import androidx.compose.material3.internal.CalendarDate
import androidx.compose.material3.internal.CalendarModel
import androidx.compose.material3.internal.CalendarMonth
import androidx.compose.material3.numberOfMonthsInRange
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

class DatePickerMonthItems(
    private val monthRange: IntRange,
    private val calendarModel: CalendarModel,
    private val displayedMonth: CalendarMonth,
    private val selectedStartMillis: Long?,
    private val selectedEndMillis: Long?,
    private val onDateSelected: Function1<*, *>,
    private val today: CalendarDate,
    private val formatter: DatePickerFormatter,
    private val selectableDates: SelectableDates,
    private val colors: DatePickerColors,
    private val months: List<*>
) : Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope) {
        // The item count is numberOfMonthsInRange(monthRange), not the size of months, and
        // monthRange itself is not passed on to the item content. The wrapped lambda is cast to
        // the item-content shape that receives the item index.
        p1.items(
            numberOfMonthsInRange(monthRange),
            itemContent = composableLambdaInstance(
                682334170, true, g(
                    calendarModel,
                    displayedMonth,
                    selectedStartMillis,
                    selectedEndMillis,
                    onDateSelected,
                    today,
                    formatter,
                    selectableDates,
                    colors,
                    months
                )
            ) as @Composable LazyItemScope.(Int) -> Unit
        )
    }
}
