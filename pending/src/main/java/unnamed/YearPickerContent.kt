/*
 * Draws the year-picker pane of a date picker inside an animated visibility scope. Invoke passes
 * the caller's composer and change flags on to the composable lambda in content. That lambda
 * builds a column whose semantics carry the localized pane title. The column holds a
 * height-limited YearPicker and a divider below it. The remembered selection callback gets the
 * month state, scope, list state, year range and displayed month, and the picker gets the colors,
 * selectable dates, calendar model and year range.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerHorizontalPadding
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.R
import androidx.compose.material3.RecommendedSizeForAccessibility
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.YearPicker
import androidx.compose.material3.internal.CalendarModel
import androidx.compose.material3.internal.CalendarMonth
import androidx.compose.material3.internal.Strings
import androidx.compose.material3.internal.getString
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import kotlin.ranges.IntRange
import kotlinx.coroutines.CoroutineScope

internal class YearPickerContent(
    private val containerColor: Long,
    private val monthState: MutableState<CalendarMonth>,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val yearRange: IntRange,
    private val month: CalendarMonth,
    private val selectableDates: SelectableDates,
    private val calendarModel: CalendarModel,
    private val colors: DatePickerColors
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    // Year picker pane; a compiled composable lambda takes the composer and change flags as extra arguments
    private val content: @Composable AnimatedVisibilityScope.() -> Unit = {
        val datePickerYearPickerPaneTitle =
            getString(Strings(R.string.m3c_date_picker_year_picker_pane_title))
        val semantics2: Modifier =
            Modifier.semantics(mergeDescendants = false) {
                // With mergeDescendants false, the title sits on the column alone and does not
                // absorb the semantics of its child years.
                contentDescription = datePickerYearPickerPaneTitle
            }
        Column(
            modifier =
                semantics2,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The pane is sized in rows of the recommended accessible touch size.
            val height = 7
            // Keyed on these five values, the same callback instance is kept across recompositions
            // until one of them changes; the other constructor values are not keys.
            val onYearSelected = remember(monthState, scope, listState, yearRange, month) {
                DispatchingLambda(scope, monthState, listState, yearRange, month, 4)
            }

            // The picker's height is seven rows minus the divider thickness, so picker plus
            // divider come to seven rows in total.
            YearPicker(
                Modifier
                    .requiredHeight(RecommendedSizeForAccessibility * height.toFloat() - DividerDefaults.Thickness)
                    .padding(horizontal = DatePickerHorizontalPadding),
                containerColor,
                onYearSelected,
                selectableDates,
                calendarModel,
                yearRange,
                colors
            )
            // The divider uses the default thickness, which is the amount taken off the picker's
            // height.
            HorizontalDivider(color = colors.dividerColor)
        }
    }

    /**
     * The caller's composer and flags pass through unchanged, so the pane composes inside the
     * caller's group.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, composer: Composer, i: Int) {
        (content as Function3<AnimatedVisibilityScope, Composer, Int, Unit>).invoke(animatedVisibilityScope, composer, i)
    }
}
