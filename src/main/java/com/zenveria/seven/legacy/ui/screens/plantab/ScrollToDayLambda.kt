/*
 * Suspending callable that either scrolls the pager to the page showing a given day or reports the
 * day through onDaySelected, depending on whether the day is listed and on the week state.
 */
package com.zenveria.seven.legacy.ui.screens.plantab

import androidx.compose.runtime.State

import com.google.accompanist.pager.PagerState
import com.zenveria.seven.legacy.model.plans.WeekDay

import kotlinx.coroutines.CoroutineScope

class ScrollToDayLambda(
    private val daysState: State<List<Map.Entry<WeekDay, WorkoutDay>>>,
    private val day: WeekDay,
    private val readyState: PlanTabViewState.Ready,
    private val pagerState: PagerState,
    private val onDaySelected: (day: WeekDay) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        // The page index is the day's position in the current entries list; -1 means the day has
        // no page, so it goes straight to the callback.
        val idx = daysState.value.indexOfFirst { it.key == day }
        if (idx != -1) {
            // Scrolls unless the week is completed and the day is today; with a completed week and
            // day equal to currentDayOfWeek, the callback fires instead.
            if (!readyState.isWeekCompleted || day != readyState.currentDayOfWeek) {
                pagerState.animateScrollToPage(idx.coerceAtMost(pagerState.pageCount))
            } else {
                onDaySelected(day)
            }
        } else {
            onDaySelected(day)
        }
    }
}
