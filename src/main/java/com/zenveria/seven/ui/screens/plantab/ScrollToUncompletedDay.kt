/*
 * Keeps only the planned and extra workouts from the view state's day map and picks the first of
 * those days that is missing from the selected set. It then looks up that day's page among the
 * pager's day entries and animates there.
 */
package com.zenveria.seven.ui.screens.plantab

import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabViewState
import com.zenveria.seven.legacy.ui.screens.plantab.WorkoutDay
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.zenveria.seven.legacy.model.plans.WeekDay

/**
 * Scrolls to the first planned or extra day that is not yet in [selectedDays],
 * then stores all planned and extra days as selected.
 */
@OptIn(ExperimentalPagerApi::class)
suspend fun ScrollToUncompletedDay(
    state: PlanTabViewState.Ready,
    selectedDays: MutableState<Set<WeekDay>>,
    daysOnly: State<List<Map.Entry<WeekDay, *>>>,
    pagerState: PagerState
) {
                // Filtering a map keeps its iteration order, so "first" follows the order of
                // daysToWorkouts.
                val uncompletedWorkouts =
                    state.daysToWorkouts.filter { it.value is WorkoutDay.WorkoutPlanned || it.value is WorkoutDay.WorkoutExtra }
                val PageToScrollTo =
                    uncompletedWorkouts.keys.firstOrNull { !selectedDays.value.contains(it) }

                // When every planned or extra day is already selected, this is null and no scroll
                // happens.
                PageToScrollTo?.let {
                    val scrollToIndex = daysOnly.value.indexOfFirst { it.key == PageToScrollTo }
                    if (scrollToIndex != -1) {
                        // Clamps the target to 0..pageCount-1; for example, index 7 with 5 pages
                        // scrolls to page 4.
                        pagerState.animateScrollToPage(scrollToIndex.coerceIn(0, pagerState.pageCount - 1))
                    }
                }
            // Replaces the selection rather than adding to it, so a selected day that is no longer
            // planned or extra drops out. This step runs whether or not a scroll happened.
            selectedDays.value = uncompletedWorkouts.keys
}
