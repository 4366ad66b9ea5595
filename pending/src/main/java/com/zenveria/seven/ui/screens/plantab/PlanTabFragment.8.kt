package com.zenveria.seven.ui.screens.plantab

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.rememberPagerState
import com.zenveria.seven.model.data.core.Workout
import com.zenveria.seven.model.plans.WeekDay
import com.zenveria.seven.ui.customview.plan.PlanWeekCalendar
import com.zenveria.seven.ui.fragment.base.BaseFragment

class PlanTabFragment : BaseFragment() {

    /**
     * Lives on the fragment rather than in composition, so the selected page survives the
     * composable leaving and re-entering. It stays null until a page has been shown.
     */
    var savedSelectedPageState: Int? = null

    @Composable
    fun bodyUnlockedPlan(
        modifier: Modifier = Modifier,
        // State
        ready: PlanTabViewState.Ready,
        // Callbacks
        onWeekDayTapped: (WeekDay) -> Unit,
        onExtraWorkoutClicked: (WorkoutDay) -> Unit,
        onWorkoutDayClicked: (WorkoutDay) -> Unit,
        onAddWorkoutClicked: () -> Unit,
        onSkipClicked: () -> Unit,
        onPlannedWorkoutClicked: (WorkoutDay) -> Unit,
        onCompletedWorkoutClicked: (WorkoutDay) -> Unit,
        onWorkoutMoved: (WeekDay, Workout) -> Unit,
        onWorkoutSelected: (WeekDay, Workout) -> Unit,
        onWidthChanged: (Int) -> Unit
    ) {
        val scope = rememberCoroutineScope()
        val extra_workout_days = remember(ready) { derivedStateOf { extraWorkoutDays(ready) } }
        // Restores the last selected page, otherwise starts at the current day
        val pagerState = rememberPagerState(savedSelectedPageState ?: run {
            // indexOfFirst yields -1 when the current day has no entry.
            readDayEntries(extra_workout_days).indexOfFirst { it.key == ready.currentDayOfWeek }
        })
        // Keyed on the day entries so the derived page-to-day mapping is rebuilt when the entries
        // change, not only when the pager changes.
        val currentPageForDay = remember(readDayEntries(extra_workout_days), pagerState) {
            derivedStateOf { currentPageWeekDay(pagerState, extra_workout_days) }
        }

        LaunchedEffect(pagerState.currentPage) {
            savedSelectedPageState = pagerState.currentPage
        }

        // Unkeyed remember: the set is computed from the first ready state only, and later ready
        // values do not reset it.
        val uncompletedWorkoutDays: MutableState<Set<WeekDay>> = remember {
            mutableStateOf(
                ready.daysToWorkouts
                    .filterValues { it is WorkoutDay.WorkoutExtra || it is WorkoutDay.WorkoutPlanned }
                    .keys
            )
        }

        // Restarts whenever daysToWorkouts changes. The block is remembered so the same instance
        // is reused while its inputs are unchanged.
        LaunchedEffect(ready.daysToWorkouts, block = remember(ready, extra_workout_days, pagerState) {
            ScrollToUncompletedDay(ready, uncompletedWorkoutDays, extra_workout_days, pagerState)
        })

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PlanWeekCalendar(
                modifier = Modifier.onGloballyPositioned(remember(onWidthChanged) {
                    { reportWidthChanged(onWidthChanged, it) }
                }),
                daysWorkouts = ready.daysToWorkouts,
                selectedDay = readSelectedDay(currentPageForDay),
                currentDay = ready.currentDayOfWeek,
                onDayTapped = remember(scope, extra_workout_days, ready, pagerState, onWeekDayTapped) {
                    { day -> launchScrollToDay(scope, extra_workout_days, ready, pagerState, onWeekDayTapped, day) }
                }
            )

            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // A completed week shows the summary in place of the pager, so pagerState is not
                // attached there.
                if (ready.isWeekCompleted()) {
                    PlanWeekCompleted(
                        modifier = Modifier.align(Alignment.TopCenter).offset(y = 24.dp),
                        ready = ready,
                        completedDays = ready.completedDays,
                        onWorkoutTapped = remember(onWorkoutSelected) {
                            { notifyWorkoutSelected(onWorkoutSelected, it) }
                        }
                    )
                } else {
                    PlanWeekNotCompleted(
                        modifier = Modifier.align(Alignment.TopCenter).offset(y = 24.dp),
                        ready = ready,
                        pagerState = pagerState,
                        days = readDayEntries(extra_workout_days),
                        onExtraWorkoutClicked = onExtraWorkoutClicked,
                        onWorkoutDayClicked = onWorkoutDayClicked,
                        onAddWorkoutClicked = onAddWorkoutClicked,
                        onSkipClicked = onSkipClicked,
                        onPlannedWorkoutClicked = onPlannedWorkoutClicked,
                        onCompletedWorkoutClicked = onCompletedWorkoutClicked,
                        onWorkoutMoved = onWorkoutMoved,
                        onWorkoutSelected = onWorkoutSelected
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Exposes newInstance to Java callers as a static method.
         */
        @JvmStatic
        fun newInstance(): PlanTabFragment = PlanTabFragment()
    }
}
