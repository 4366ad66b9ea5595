package com.zenveria.seven.ui.screens.plantab

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.layout.isSpecified
import androidx.compose.ui.layout.lerp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.calculateCurrentOffsetForPage
import com.zenveria.seven.model.data.core.Workout
import com.zenveria.seven.model.instructor.Instructor
import com.zenveria.seven.model.plans.WeekDay
import com.zenveria.seven.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.ui.customview.plan.InstructorsBottomSheet
import com.zenveria.seven.ui.fragment.base.BaseFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

class PlanTabFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): PlanTabFragment = PlanTabFragment()
    }

    /**
     * Does nothing for any day.
     */
    private fun ignoreWeekDaySelection(day: WeekDay) = Unit

    /**
     * The safe cast means nothing happens when the host activity is not a BaseActivity.
     */
    private fun handleDownloadsPending() {
        (activity as? BaseActivity)?.handleExercisesStillDownloading()
    }

    // Outline with a flat top edge and a rounded bottom edge of height r
    private fun buildSheetTopArcPath(r: Float, path: Path, size: Size, direction: LayoutDirection) {
        // This adds to the given path and never resets it.
        path.apply {
            val right = size.width; val bottom = size.height
            // The ellipse is r tall and its centre is r/2 above the bottom. A 0 to 180 degree
            // sweep runs clockwise from its right end, through the bottom centre, to its left end.
            val ellipseRect = Rect(0f, bottom - r, right, bottom)
            addArc(ellipseRect, 0f, 180f)
            // The close joins (right, bottom - r) back to the arc's start at (right, bottom -
            // r/2).
            lineTo(0f, 0f); lineTo(right, 0f); lineTo(right, bottom - r); close()
        }
    }

    private fun setStateInt(
        state: MutableState<Int>,
        int: Int
    ) {
        state.value = int
    }
    private fun onExtraWorkoutNotDone(onExtraNotDone: (Workout) -> Unit, day: WorkoutDay) {
        // This throws ClassCastException unless day is a WorkoutExtra whose state is NotDone.
        onExtraNotDone((day as WorkoutDay.WorkoutExtra).state.let { (it as WorkoutDay.WorkoutState.NotDone).workout })
    }
    private fun onExtraWorkoutNotDoneClick(onExtraNotDone: (Workout, Boolean) -> Unit, day: WorkoutDay) {
        // Same cast rule as above. False is passed as the flag here.
        onExtraNotDone((day as WorkoutDay.WorkoutExtra).state.let { (it as WorkoutDay.WorkoutState.NotDone).workout }, false)
    }
    private fun onPlannedWorkoutNotDone(onPlannedNotDone: (Workout, Boolean) -> Unit, day: WorkoutDay) {
        // This throws ClassCastException unless day is a WorkoutPlanned whose state is NotDone.
        onPlannedNotDone((day as WorkoutDay.WorkoutPlanned).state.let { (it as WorkoutDay.WorkoutState.NotDone).workout }, false)
    }
    private fun onAddWorkoutDaySelected(scope: CoroutineScope, onWeekDaySelected2: (WeekDay) -> Unit, sheetState: ModalBottomSheetState, day: WeekDay) {
        // hide() runs in the coroutine, so the selection callback fires right away and does not
        // wait for the sheet to close.
        scope.launch { sheetState.hide() }
        onWeekDaySelected2(day)
    }
    private fun onWeekDayClicked(onWeekDayClick: (WeekDay) -> Unit, day: WeekDay) {
        onWeekDayClick(day)
    }
    private fun onCircuitsSelected(onCircuitSelected: (Int) -> Unit, circuits: Int) {
        onCircuitSelected(circuits)
    }
    private fun onInstructorSelected2(onInstructorSelected: (Instructor) -> Unit, instructor: Instructor) {
        onInstructorSelected(instructor)
    }

    @Composable
    private fun PlanTabBottomSheetContent(
        scope: CoroutineScope,
        sheetState: ModalBottomSheetState,
        ready: PlanTabViewState.Ready,
        onWeekDaySelected: (WeekDay) -> Unit,
        onCircuitSelected: (Int) -> Unit,
        onInstructorSelected: (Instructor) -> Unit,
        onDismiss: () -> Unit,
        bottomSheet: MutableState<PlanTabBottomSheet?>
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(12.dp))
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .height(4.dp)
                    .width(40.dp)
                    .background(Color(0xFFD1D1D6))
                    .padding(8.dp)
                    .zIndex(1f)
            )

            when (val sheet = getBottomSheet(bottomSheet)) {
                is PlanTabBottomSheet.AddWorkout -> {
                    addWorkoutBottomSheet(
                        Modifier.offset(y = (-20).dp),
                        sheet.targetDay,
                        {
                            onAddWorkoutDaySelected(
                                scope = scope,
                                onWeekDaySelected2 = onWeekDaySelected,
                                sheetState = sheetState,
                                day = it
                            )
                        }
                    )
                }
                PlanTabBottomSheet.SelectCircuit -> {
                    circuitsBottomSheet(
                        ready.defaultWorkoutState.workoutSettings.wsConfig.circuits,
                        { circuits ->
                            onCircuitsSelected(onCircuitSelected, circuits)
                        },
                        ready.defaultWorkoutState.workoutSettings.wsConfig.intervalExercise,
                        ready.defaultWorkoutState.workoutSettings.wsConfig.intervalRest
                    )
                }
                PlanTabBottomSheet.SelectInstructor -> {
                    InstructorsBottomSheet(
                        ready.defaultWorkoutState.workoutSettings.instructorStates,
                        { instructor ->
                            onInstructorSelected2(onInstructorSelected, instructor)
                        },
                        onDismiss
                    )
                }

                // With no sheet selected, a divider is still drawn below the handle.
                null -> Divider()
            }
        }
    }

    private fun onWorkoutDone3(onWorkoutDone: (Workout, Boolean) -> Unit, workout: Workout) {
        // Marking a workout done always passes true, while the not-done paths pass false.
        onWorkoutDone(workout, true)
    }

    // Scales pages down as they move away from the current page
    @OptIn(ExperimentalPagerApi::class)
    private fun applyPageScaleTransform(
        scope: PagerScope,
        page: Int,
        graphicsLayer: GraphicsLayerScope
    ) {
        // The sign only says which side the page is on, so it is dropped; scaling depends on
        // distance alone.
        val pageOffset = abs(scope.calculateCurrentOffsetForPage(page))
        // With offset 0 the page is at full size; at offset 1 or more it is 0.85 wide and 0.95
        // tall. At offset 0.5 the fraction is 0.5, giving 0.925 by 0.975.
        val scale: ScaleFactor = lerp(
            start = ScaleFactor(0.85f, 0.95f),
            stop = ScaleFactor(1f, 1f),
            fraction = 1f - pageOffset.coerceIn(0f, 1f)
        )
        if (scale.isSpecified) {
            // Shrinking around the bottom centre keeps neighbouring pages sitting on the same
            // baseline as the current one.
            graphicsLayer.transformOrigin = TransformOrigin(0.5f, 1f)
            graphicsLayer.scaleX = scale.scaleX
            graphicsLayer.scaleY = scale.scaleY
        }
    }

    @Composable
    private fun PlanTabReadyBox(
        ready: PlanTabViewState.Ready,
        state: MutableState<Int>,
        bottomSheet: MutableState<PlanTabBottomSheet?>,
        onAddWorkout: () -> Unit,
        scope: CoroutineScope,
        sheetState: ModalBottomSheetState,
        onWorkoutSelected: (Workout, Boolean) -> Unit,
        onWeekDaySelected: (WeekDay) -> Unit,
        onInstructorSelected: (Instructor) -> Unit,
        onCircuitSelected: (Int) -> Unit,
        onWorkoutDone: (Workout, Boolean) -> Unit,
        onWorkoutNotDone: (Workout, Boolean) -> Unit,
        onDismiss: () -> Unit,
        flag: MutableState<Boolean>
    ) {
        BoxWithConstraints(
            modifier = Modifier.background(MaterialTheme.colorScheme.background)
        ) {
            PlanTabReadyContent(
                ready,
                state,
                bottomSheet,
                onAddWorkout,
                scope,
                sheetState,
                onWorkoutSelected,
                onWeekDaySelected,
                onInstructorSelected,
                onCircuitSelected,
                onWorkoutDone,
                onWorkoutNotDone,
                onDismiss,
                flag,
                this
            )
        }
    }


    @Composable
    fun SevenThemeContent() {
        SevenTheme { PlanTabContent() }
    }
    @Composable private fun PlanTabContent() = planTabScreen()
}
