package com.zenveria.seven.ui.screens.plantab

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.model.plans.WeekDay
import com.zenveria.seven.model.data.core.Workout
import com.zenveria.seven.ui.compose.theme.shimmerColor
import com.zenveria.seven.ui.compose.theme.surface0
import com.zenveria.seven.ui.compose.theme.surface5
import com.zenveria.seven.ui.customview.common.SevenPrimaryButtonWorkout
import com.zenveria.seven.ui.customview.plan.ExercisesList
import com.zenveria.seven.ui.fragment.base.BaseFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PlanTabFragment: BaseFragment() {

    /**
     * Jumps straight to the page with scrollToPage, with no animated scroll. It returns at once;
     * the jump happens later in the given scope.
     */
    private fun animatePagerToPage(scope: CoroutineScope, pagerState: PagerState, page: Int) {
        // scrollToPage is a suspend function, so it has to run inside a coroutine launched from
        // the caller's scope.
        scope.launch {
            pagerState.scrollToPage(page)
        }
    }

    // Content of a page of the locked plan pager: the plan overview first, the default workout after it
    @Composable
    private fun PagerScope.BodyLockedPlanPage(
        page: Int,
        modifier: Modifier,
        ready: PlanTabViewState.Ready,
        onPlanClick: () -> Unit,
        onStartWorkout: (Workout) -> Unit,
        onInfoClick: () -> Unit,
        onEditClick: () -> Unit,
        onDefaultWorkoutSelected: (PlanTabViewState.Ready) -> Unit,
        onReplaceWorkout: (Workout, WeekDay) -> Unit,
        onDefaultWorkoutOptions: (PlanTabViewState.Ready) -> Unit
    ) {
        // Only page 0 shows the overview. Every other page index shows the same default workout
        // card.
        if (page == 0) {
            PlanOverviewCard(modifier.pageTransform(page, this), ready.plan, onPlanClick)
        } else {
            // The locked plan always passes Monday as the day and true where the regular plan
            // passes its own flag, whatever day it actually is.
            WorkoutCardWorkoutNotDone(
                false,
                ready.defaultWorkoutState,
                WeekDay.Monday,
                ready.instructorModel,
                onStartWorkout,
                modifier.pageTransform(page, this),
                true,
                ready.didDefaultWorkoutToday,
                onInfoClick,
                onEditClick,
                { onDefaultWorkoutSelected(ready) },
                {},
                onReplaceWorkout,
                { onDefaultWorkoutOptions(ready) }
            )
        }
    }

    // Body of the outlined card shown for a workout that has not been done yet
    @Composable
    private fun WorkoutCardWorkoutNotDoneContent(
        workoutState: WorkoutDay.WorkoutState.NotDone,
        day: WeekDay,
        isLockedPlan: Boolean,
        didWorkoutToday: Boolean,
        onInfoClick: () -> Unit,
        onEditClick: () -> Unit,
        onDetailsClick: () -> Unit,
        onMenuClick: () -> Unit,
        onStartWorkout: (Workout) -> Unit,
        instructorModel: ROInstructorModel
    ) {
        // Header, start button and exercise list stack top to bottom, each inset 16dp at start and
        // end.
        Column {
            WorkoutNotDoneHeader(
                Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                workoutState,
                day,
                isLockedPlan,
                didWorkoutToday,
                onInfoClick,
                onEditClick,
                onDetailsClick,
                onMenuClick
            )
            // While the workout is loading, the button is covered by a shimmering placeholder, so
            // it cannot be read until the data arrives.
            SevenPrimaryButtonWorkout(
                Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .align(Alignment.CenterHorizontally)
                    .placeholder(
                        visible = workoutState.isLoading,
                        color = MaterialTheme.colorScheme.surface5,
                        highlight = PlaceholderHighlight.shimmer()
                    ),
                workoutState.workoutStartEvaluation,
                { onStartWorkout(workoutState.workout) }
            )
            // One placeholder covers both the title and the list, so they shimmer as a single
            // block while loading.
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, top = 32.dp, end = 16.dp)
                    .placeholder(
                        visible = workoutState.isLoading,
                        color = MaterialTheme.colorScheme.shimmerColor,
                        highlight = PlaceholderHighlight.shimmer()
                    )
            ) {
                Text(
                    text = stringResource(R.string.exercises_title),
                    modifier = Modifier,
                    style = MaterialTheme.typography.titleLarge
                )
                ExercisesList(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    workoutState.workout.exercises,
                    instructorModel,
                    null
                )
            }
        }
    }

    /**
     * Card for a workout that has been done. Clicking it passes the same done state back to the
     * caller.
     */
    @Composable
    fun WorkoutCompletedCard(
        day: WeekDay,
        workoutState: WorkoutDay.WorkoutState.Done,
        isHighlighted: Boolean,
        onClick: (WorkoutDay.WorkoutState.Done) -> Unit,
        modifier: Modifier = Modifier
    ) {
        // The same 16dp corner radius is used by the card shape and its border.
        val shape = RoundedCornerShape(16.dp)
        // Highlighted cards get a yellow-to-orange gradient border
        val border = if (isHighlighted) {
            // 2dp border whose colour runs top to bottom between the two gradient stops.
            BorderStroke(
                2.dp,
                Brush.verticalGradient(listOf(Color(0xFFFFDE6F), Color(0xFFFFAB1B)))
            )
        } else {
            // Cards that are not highlighted use the stock outlined border in its disabled look.
            CardDefaults.outlinedCardBorder(enabled = false)
        }
        OutlinedCard(
            onClick = { onClick(workoutState) },
            modifier = modifier,
            shape = shape,
            elevation = CardDefaults.elevatedCardElevation(),
            colors = CardDefaults.outlinedCardColors(containerColor = MaterialTheme.colorScheme.surface0),
            border = border
        ) {
            WorkoutCompletedCardContent(isHighlighted, workoutState, day)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): PlanTabFragment {
            return PlanTabFragment()
        }
    }
}
