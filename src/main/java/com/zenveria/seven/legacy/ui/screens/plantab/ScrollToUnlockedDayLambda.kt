/*
 * Suspending callable that compares the days now holding planned or extra workouts with a
 * remembered set, scrolls the pager to the first day not seen before, and stores the new set so
 * the next run only reacts to later changes.
 */
package com.zenveria.seven.legacy.ui.screens.plantab

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.google.accompanist.pager.PagerState
import com.zenveria.seven.legacy.model.plans.WeekDay

import kotlinx.coroutines.CoroutineScope

// Scrolls the pager to the first day that has become unlocked since the last run,
// then remembers the current set of unlocked days.
class ScrollToUnlockedDayLambda(
    private val readyState: PlanTabViewState.Ready,
    private val unlockedPlanState: MutableState<Set<WeekDay>>,
    private val dayEntries: State<List<Map.Entry<WeekDay, WorkoutDay>>>,
    private val pagerState: PagerState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        // A day counts as unlocked when its workout is WorkoutExtra or WorkoutPlanned; other
        // WorkoutDay kinds are left out.
        val unlocked =
            readyState.daysToWorkouts
                .filter { it.value is WorkoutDay.WorkoutExtra || it.value is WorkoutDay.WorkoutPlanned }
                .keys
                .toSet()
        // Picks in the order of the set built from daysToWorkouts keys; if the remembered set is
        // empty, the first unlocked day is chosen.
        val firstNewlyUnlocked = unlocked.firstOrNull { it !in unlockedPlanState.value }
        if (firstNewlyUnlocked != null) {
            val pageWithNewlyUnlocked =
                dayEntries.value.indexOfFirst { it.key == firstNewlyUnlocked }
            if (pageWithNewlyUnlocked != -1) {
                // Clamped into 0..pageCount-1, so with 5 pages an index of 7 would land on page 4.
                pagerState.animateScrollToPage(
                    pageWithNewlyUnlocked.coerceIn(0, pagerState.pageCount - 1),
                )
            }
        }
        // Written even when nothing new was found, so days that lose their unlocked status are
        // dropped and would count as new again later.
        unlockedPlanState.value = unlocked
    }
}
