/*
 * Either animates the pager to the page that holds the requested day or passes the day to the tap
 * callback instead.
 */
package com.zenveria.seven.ui.screens.plantab

import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabViewState
import androidx.compose.runtime.State

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.zenveria.seven.model.plans.WeekDay

@OptIn(ExperimentalPagerApi::class)
suspend fun ScrollToDayOrCallback(
    daysOnly: State<List<Map.Entry<WeekDay, *>>>,
    scrollToDay: WeekDay,
    state: PlanTabViewState.Ready,
    pagerState: PagerState,
    onDayTapped: (WeekDay) -> Unit,
) {
        // The page index is the position of the day's entry in daysOnly, or -1 when that day has
        // no page.
        val scrollToIndex = daysOnly.value.indexOfFirst { it.key == scrollToDay }
        // The callback runs when the day has no page, or when the week is completed and the day is
        // the current day. For example, with the week completed and scrollToDay equal to
        // currentDayOfWeek, the callback runs even though a page exists.
        if (scrollToIndex != -1 && (!state.isWeekCompleted || scrollToDay != state.currentDayOfWeek)) {
            pagerState.animateScrollToPage(scrollToIndex.coerceAtMost(pagerState.pageCount))
        } else {
            onDayTapped(scrollToDay)
        }
}
