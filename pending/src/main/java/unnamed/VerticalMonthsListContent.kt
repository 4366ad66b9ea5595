/*
 * Renders the months of a range date picker as a LazyColumn that scrolls with the caller's
 * listState. The two localized labels become custom scroll actions. monthContent is wrapped in a
 * RangeSelectionUpdate that is remembered against the current start and end selection. All of this
 * goes into MonthsListItems, which builds the list content. Both remembered values are keyed, so
 * they are rebuilt only when one of their inputs changes.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerFormatter
import androidx.compose.material3.R
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.customScrollActions
import androidx.compose.material3.internal.CalendarDate
import androidx.compose.material3.internal.CalendarModel
import androidx.compose.material3.internal.CalendarMonth
import androidx.compose.material3.internal.Strings
import androidx.compose.material3.internal.getString
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.isContainer
import androidx.compose.ui.semantics.semantics
import kotlin.ranges.IntRange

@Composable
internal fun VerticalMonthsListContent(
    selectedStartUtc: Long?,
    selectedEndUtc: Long?,
    monthContent: (Long?, Long?) -> Unit,
    listState: LazyListState,
    yearRange: IntRange,
    calendarModel: CalendarModel,
    displayedMonth: CalendarMonth,
    dateFormatter: DatePickerFormatter,
    colors: DatePickerColors,
    currentDate: CalendarDate,
    selectableDates: SelectableDates
) {
    val coroutineScope = rememberCoroutineScope()
    // Both labels are resolved during composition and are only used to build the scroll actions
    // below.
    val previousMonth = getString(Strings(R.string.m3c_date_range_picker_scroll_to_previous_month))
    val nextMonth = getString(Strings(R.string.m3c_date_range_picker_scroll_to_next_month))
    // Keyed on the selection and monthContent, so a new callback object appears only when one of
    // them changes; that object is itself a key of the items remember below.
    val onDateSelected = remember(selectedStartUtc, selectedEndUtc, monthContent) {
        RangeSelectionUpdate(selectedStartUtc, selectedEndUtc, monthContent, 17.toByte())
    }
    // These actions go into MonthsListItems, which is how the labels above reach the list items.
    val scrollActions = customScrollActions(listState, coroutineScope, previousMonth, nextMonth)
    val modifier = Modifier.semantics { isContainer = false }

    // Every argument of MonthsListItems is a key, so the LazyColumn content lambda is rebuilt only
    // when one of them changes, not on every recomposition.
    val values = remember(
        yearRange, calendarModel, displayedMonth, dateFormatter, scrollActions, colors,
        selectedStartUtc, selectedEndUtc, onDateSelected, currentDate, selectableDates
    ) {
        MonthsListItems(
            yearRange,
            calendarModel,
            displayedMonth,
            selectedStartUtc,
            selectedEndUtc,
            onDateSelected,
            currentDate,
            dateFormatter,
            selectableDates,
            colors,
            scrollActions
        )
    }

    LazyColumn(
        modifier = modifier,
        state = listState,
        content = values
    )
}
