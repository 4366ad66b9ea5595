package com.zenveria.seven.legacy.ui.screens.workoutdetails

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.legacy.ui.compose.components.ExerciseDetailBottomSheet
import com.zenveria.seven.legacy.ui.compose.extensions.SingleEventEffect
import com.zenveria.seven.legacy.ui.screens.quick_starter.component.CircuitsBottomSheet
import com.zenveria.seven.legacy.ui.screens.quick_starter.component.InstructorsBottomSheet
import unnamed.WorkoutDetailsContent
import unnamed.WorkoutDetailsTopBar

@Composable
fun WorkoutDetailsScreen(model: WorkoutDetailsViewModel) {
    val uiState = model.uiState.collectAsStateWithLifecycle()
    val uiState1 = uiState.value

    // Until the view model publishes a state, the screen draws nothing and collects no effects.
    if (uiState1 == null) return

    val context = LocalContext.current
    val uiEffect = model.uiEffect
    val lifecycleOwner = LocalLifecycleOwner.current
    // Null when the hosting activity is not a BaseActivity, and the effect collector then receives
    // null.
    val activityWrap = LocalActivity.current as? BaseActivity
    // Effects are handled with the context, lifecycle owner and activity read in this composition.
    uiEffect.SingleEventEffect { effect ->
        WorkoutEffectCollector(
            ctx = context,
            lifecycleOwner = lifecycleOwner,
            activityWrap = activityWrap,
            effect = effect
        )
    }

    // Each sheet shows from its own state field and reports dismissal back to the view model.
    ExerciseDetailBottomSheet(
        selectedExerciseIndex = uiState1.selectedExerciseIndex,
        exerciseModels = uiState1.exerciseModels,
        instructorConfig = uiState1.instructorConfig,
        onExerciseSelected = { index -> model.onExerciseSelected(index) },
        onExerciseDismissed = { model.onExerciseDismissed() },
    )

    InstructorsBottomSheet(
        isPresentingInstructors = uiState1.isPresentingInstructors,
        onInstructorsDismissed = { model.onInstructorsDismissed() },
    )

    CircuitsBottomSheet(
        isPresentingCircuits = uiState1.isPresentingCircuits,
        onCircuitsDismissed = { model.onCircuitsDismissed() },
    )

    // Row taps send the tapped index to onWorkoutSelected.
    WorkoutDetailsScreenContent(
        state = uiState1,
        onExerciseClick = { exerciseIndex ->
            model.onWorkoutSelected(exerciseIndex)
        },
    )
}

@Composable
fun WorkoutDetailsScreenContent(
    state: WorkoutDetailsUiState,
    onExerciseClick: (Int) -> Unit,
) {
    // The top bar and the content share one list state and scroll behavior, so the bar can hide
    // and reappear as the list scrolls.
    val listState = rememberLazyListState()
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()

    Scaffold(
        topBar = { WorkoutDetailsTopBar(state, listState, scrollBehavior) },
        content = { contentPadding ->
            WorkoutDetailsContent(scrollBehavior = scrollBehavior, listState, state, onExerciseClick, contentPadding)
        },
    )
}
