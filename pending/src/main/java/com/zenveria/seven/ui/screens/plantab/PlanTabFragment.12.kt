package com.zenveria.seven.ui.screens.plantab

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.zenveria.seven.model.data.core.Exercise
import com.zenveria.seven.model.data.core.Workout
import com.zenveria.seven.model.instructor.Instructor
import com.zenveria.seven.model.plans.WeekDay
import com.zenveria.seven.model.plans.WorkoutDay
import com.zenveria.seven.ui.fragment.base.BaseFragment

class PlanTabFragment : BaseFragment() {

    @Composable
    fun PlanTabReady(
        ready: PlanTabViewState.Ready,
        onWorkoutForceComplete: (Workout, Boolean) -> Unit = { _, _ -> },
        onExtraWorkoutClick: () -> Unit = {},
        onWeekDayClick: (WeekDay) -> Unit = {},
        onPlanActionClick: () -> Unit = {},
        onVariationClick: (Int) -> Unit = {},
        onInstructorOptionClick: (Instructor) -> Unit = {},
        onWorkoutClick: (Workout) -> Unit = {},
        onDaySkip: (WeekDay) -> Unit = {},
        onExerciseWorkoutClick: (Exercise, Workout) -> Unit = { _, _ -> },
        onWorkoutCompleteToggle: (Workout, Boolean) -> Unit = { _, _ -> },
        onRepeatWarmUpTutorial: () -> Unit = {},
    ) {
        // Coroutines launched from this scope are cancelled when this composable leaves the
        // composition.
        val scope = rememberCoroutineScope()
        // One shared holder, so the sheet content and the main content see the same tapped day;
        // null means no day is tapped. remember keeps it across recompositions.
        val currentTap = remember { mutableStateOf<WorkoutDay?>(null) }
        // With skipHalfExpanded the sheet only moves between Hidden and Expanded, never a
        // half-open state.
        val sheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true,
        )
        // The resolved and cached heights are separate states that both start at 0 outside
        // previews, and both survive recomposition.
        val resolvedSheetHeight = remember { mutableStateOf(0) }
        // Previews start with a fixed sheet height
        val initialSheetHeight = if (LocalInspectionMode.current) 400 else 0
        val cachedBottomSheetHeight = remember { mutableStateOf(initialSheetHeight) }
        // Only the top corners are rounded, since the sheet rises from the bottom edge.
        val sheetShape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp)

        ModalBottomSheetLayout(
            sheetContent = {
                PlanTabBottomSheetContent(
                    scope,
                    sheetState,
                    onWeekDayClick,
                    ready,
                    onVariationClick,
                    onInstructorOptionClick,
                    onRepeatWarmUpTutorial,
                    currentTap,
                )
            },
            sheetState = sheetState,
            sheetShape = sheetShape,
        ) {
            PlanTabReadyContent(
                ready,
                this@PlanTabFragment,
                resolvedSheetHeight,
                cachedBottomSheetHeight,
                onExtraWorkoutClick,
                scope,
                sheetState,
                onWorkoutForceComplete,
                onWeekDayClick,
                onWorkoutClick,
                onDaySkip,
                onExerciseWorkoutClick,
                onWorkoutCompleteToggle,
                onPlanActionClick,
                currentTap,
            )
        }
    }

    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun PlanWeekNotCompleted(
        ready: PlanTabViewState.Ready,
        onWeekDayTap: (WeekDay) -> Unit,
        onWeekDaySkip: (WeekDay) -> Unit,
        modifier: Modifier = Modifier,
        pagerState: PagerState = PagerState(),
        pages: List<WeekDay>,
        onExtraWorkoutClick: () -> Unit,
        onPlanActionClick: () -> Unit,
        onForceComplete: (Workout) -> Unit,
        onWorkoutClick: (Workout) -> Unit,
        onWorkoutCompleteToggle: (Workout, Boolean) -> Unit,
        onExerciseWorkoutClick: (Exercise, Workout) -> Unit,
    ) {
        // One page per entry in pages; an empty list renders no pages.
        HorizontalPager(
            count = pages.size,
            modifier = modifier,
            state = pagerState,
            itemSpacing = WEEK_PAGER_ITEM_SPACING,
            contentPadding = WEEK_PAGER_CONTENT_PADDING,
            verticalAlignment = Alignment.Top,
        ) { page ->
            renderPlanWeekPage(
                this@PlanTabFragment,
                pages,
                ready,
                onWeekDayTap,
                onWeekDaySkip,
                onExtraWorkoutClick,
                onPlanActionClick,
                onForceComplete,
                onWorkoutClick,
                onWorkoutCompleteToggle,
                onExerciseWorkoutClick,
                page,
            )
        }
    }

    companion object {
        /**
         * Lets Java callers use PlanTabFragment.newInstance() without going through Companion.
         */
        @JvmStatic
        fun newInstance(): PlanTabFragment = PlanTabFragment()
    }
}

/**
 * Negative spacing makes neighbouring pages overlap by 12dp. Together with the 20dp side padding,
 * part of the adjacent week days stays visible at the edges.
 */
private val WEEK_PAGER_ITEM_SPACING = (-12).dp
private val WEEK_PAGER_CONTENT_PADDING = PaddingValues(horizontal = 20.dp)
