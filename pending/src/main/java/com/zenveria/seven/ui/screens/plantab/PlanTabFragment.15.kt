package com.zenveria.seven.ui.screens.plantab

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.model.plans.WeekDay
import com.zenveria.seven.ui.compose.theme.surface0
import com.zenveria.seven.ui.customview.plan.PagerTabBar
import com.zenveria.seven.ui.fragment.base.BaseFragment
import kotlinx.coroutines.launch

class PlanTabFragment : BaseFragment() {

    /**
     * Scoped to this fragment, so the selection it tracks survives recomposition and configuration
     * change but not the fragment itself.
     */
    private val viewModel: PlanTabViewModel by viewModels()

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun workoutCardNotDone(
        isHighlighted: Boolean,
        done: WorkoutDay.WorkoutState.NotDone,
        day: WeekDay,
        model: ROInstructorModel,
        onDayClicked: (Int) -> Unit,
        modifier: Modifier = Modifier,
        isLocked: Boolean = false,
        isExpanded: Boolean = false,
        onExpandClicked: () -> Unit,
        onSkip: () -> Unit,
        onComplete: () -> Unit,
        onReset: () -> Unit,
        onReorder: (Int, Int) -> Unit,
        onStartWorkout: () -> Unit
    ) {

        // State 0 is the resting position; the card always starts there.
        val state = rememberSwipeableState(0)
        val size = 100f
        // Swipeable anchors are pixel offsets. Resting at 0px is state 0, and a vertical drag of
        // 100px settles on state 1.
        val anchors = mapOf(0f to 0, size to 1)

        // Starts the workout once the card has been swiped to its second anchor
        LaunchedEffect(state.isAnimationRunning) {
            // Waits until the swipe animation has settled, so a drag that springs back is ignored.
            // Snapping back to 0 before the callback returns the card to rest. Without it,
            // currentValue would stay 1 and a later swipe would not change it again.
            if (!state.isAnimationRunning && state.currentValue == 1) {
                state.snapTo(0)
                onStartWorkout()

            }
        }

        OutlinedCard(
            onClick = { onStartWorkout() },
            modifier = modifier
                .fillMaxSize()
                .swipeable(
                    state = state,
                    anchors = anchors,
                    orientation = Orientation.Vertical
                ),
            colors = CardDefaults.outlinedCardColors(
                containerColor = MaterialTheme.colorScheme.surface0
            ),
            elevation = CardDefaults.elevatedCardElevation(),
            // ▼ WORKOUT BORDER: Add visual highlight when this workout card is selected
            border = if (isHighlighted) {
                BorderStroke(
                    width = 3.dp,  // Border thickness
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color(0xFFFFDE6F),  // ▼ LIGHT GRADIENT COLOR: Top color
                            Color(0xFFFFAB1B)   // ▼ DARK GRADIENT COLOR: Bottom color
                        )
                    )
                )
            } else {
                // The disabled-state border keeps unselected cards visually quieter than the
                // highlighted one.
                CardDefaults.outlinedCardBorder(enabled = false)  // Default subtle border
            },
            shape = RoundedCornerShape(16.dp)
        ) {
            // Use a Box for layering and alignment
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(12.dp) // Give the content some padding away from the card edge
            ) {
                // The Column contains the main content and is top-aligned.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    HeaderSection(
                        day = day,
                        model = model,
                        isLocked = isLocked,
                        isExpanded = isExpanded,
                        onExpandClicked = onExpandClicked
                    )

                    // Exercises Card
                    ExercisesCard(
                        exercises = day.exercises
                    )

                    // Equipment Card (if needed)
                    val equipmentList = day.exercises.flatMap { it.equipment }.distinct()
                    // distinct() merges equipment shared across exercises. For example, [mat,
                    // dumbbell] and [mat] give [mat, dumbbell]. With no equipment at all the card
                    // is left out rather than shown empty.
                    if (equipmentList.isNotEmpty()) {
                        EquipmentCard(
                            equipment = equipmentList
                        )
                    }

                    // Instructions Card
                    InstructionsCard(
                        description = day.description
                    )
                }
            }
        }


    }


    // ---- BODY: Locked plan ----

    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun bodyLockedPlan(
        modifier: Modifier = Modifier,
        ready: PlanTabViewState.Ready,
        onDayClicked: (Int) -> Unit,
        onExpandClicked: () -> Unit,
        onSkip: () -> Unit,
        onComplete: () -> Unit,
        onReset: (Int) -> Unit,
        onReorder: (Int, Int) -> Unit,
        onStartWorkout: (Int) -> Unit
    ) {
        // Remembered so the same scope survives recomposition; its coroutines are cancelled when
        // this composable leaves the composition.
        val coroutineScope = rememberCoroutineScope()

        Column(
            modifier = modifier
        ) {
            // The tab bar and the pager share this one state, so a swipe updates the selected tab
            // and a tab tap moves the pager.
            val pagerState = rememberPagerState()

            PagerTabBar(
                titles = listOf(
                    stringResource(id = R.string.unlock),
                    stringResource(id = R.string.free_workout)
                ),
                pagerState = pagerState,
                modifier = Modifier.padding(horizontal = 16.dp)
            ) { position ->
                coroutineScope.launch {
                    // animateScrollToPage suspends, so the tab tap launches it in the
                    // composition-bound scope instead of calling it directly.
                    pagerState.animateScrollToPage(position)
                }
            }

            // Two pages, matching the two tab titles above. ready.weekDays must therefore hold at
            // least two entries, or the lookup by page fails.
            HorizontalPager(
                count = 2,
                state = pagerState,
                modifier = modifier.offset(y = 20.dp),
                contentPadding = PaddingValues(horizontal = 20.dp),
                itemSpacing = (-12).dp,
                verticalAlignment = Alignment.Top
            ) { page ->

                val weekDay = ready.weekDays[page]

                // ▼ WORKOUT BORDER LOGIC: Calculate if this workout should show highlight border
                val isHighlighted = viewModel.isWorkoutSelected(
                    day = weekDay.dayInWeek,
                    exerciseDayId = weekDay.id.exerciseDayId
                )

                // Only NotDone days get a card; any other workout state leaves that pager page
                // empty.
                val done = weekDay.workoutState as? WorkoutDay.WorkoutState.NotDone
                if (done != null) {
                    workoutCardNotDone(
                        isHighlighted = isHighlighted,
                        done = done,
                        day = weekDay,
                        model = ready.instructorModel,
                        onDayClicked = onDayClicked,
                        modifier = modifier,
                        onExpandClicked = onExpandClicked,
                        onSkip = onSkip,
                        onComplete = onComplete,
                        onReset = { onReset(page) },
                        onReorder = onReorder,
                        onStartWorkout = { onStartWorkout(page) }
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Exposes the factory as a static method to Java callers.
         */
        @JvmStatic
        fun newInstance(): PlanTabFragment = PlanTabFragment()
    }

    // ---- PlanTabBottomSheet ----

    sealed class PlanTabBottomSheet {
        /**
         * Only AddWorkout carries data, the day the new workout goes to; the other sheets need
         * none.
         */
        data class AddWorkout(val targetDay: WeekDay) : PlanTabBottomSheet()

        data object SelectCircuit : PlanTabBottomSheet()

        data object SelectInstructor : PlanTabBottomSheet()
    }
}
