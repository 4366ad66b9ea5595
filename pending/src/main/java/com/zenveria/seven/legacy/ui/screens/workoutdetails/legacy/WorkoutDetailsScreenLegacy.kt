package com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy

import androidx.activity.compose.LocalActivity
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.legacy.ui.adapter.recycler.item.WorkoutType
import com.zenveria.seven.legacy.ui.compose.components.ExerciseListItemModel
import com.zenveria.seven.legacy.ui.compose.extensions.ShakeEffect
import com.zenveria.seven.legacy.ui.compose.extensions.SingleEventEffect
import com.zenveria.seven.legacy.ui.screens.workoutdetails.ConfigItemModel
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.ui.screens.workoutdetails.WorkoutDetailsStateProvider
import org.koin.androidx.compose.koinViewModel
import unnamed.ComposableScreenLambda
import unnamed.WorkoutDetailsTopBar

@Composable
fun WorkoutDetailsScreenLegacy(
    visible: Boolean,
    onBack: () -> Unit,
    onBottomSheet: (WorkoutDetailsViewModelLegacy.BottomSheet) -> Unit,
    onShowSheet: (() -> Unit) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: WorkoutDetailsViewModelLegacy = koinViewModel(),
) {
    // The safe cast gives null when the host activity is not a BaseActivity, and that null is
    // handed to EffectDispatcher rather than failing here.
    val activity = LocalActivity.current as? BaseActivity

    // This is registered before the null-state return below, so one-off effects are still
    // collected while uiState is null.
    SingleEventEffect(
        sideEffect = viewModel.effects,
        effectHandler = EffectDispatcher(
            activity = activity,
            bottomSheetHandler = onBottomSheet,
            sevenClubDialogHandler = onShowSheet
        )::dispatch
    )

    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Nothing is drawn until the view model publishes a non-null state.
    val currentState = state ?: return
    // The screen's visible flag is what the content receives as isEditing.
    WorkoutDetailsScreenContent(
        state = currentState,
        isEditing = visible,
        onExerciseClick = viewModel::onExerciseClicked,
        onStartWorkout = viewModel::startWorkout,
        onSimilarWorkoutClick = viewModel::onSimilarWorkoutClicked,
        onInviteFriendCtaClick = viewModel::onInviteFriendCtaClicked,
        onDismissInviteFriendCta = viewModel::onDismissInviteFriendCta,
        onHideWorkoutInstructions = viewModel::onHideWorkoutInstructionsClicked,
        onConfigItemClick = viewModel::onConfigItemClicked,
        onWorkoutSummary = { viewModel.onWorkoutSummaryClicked(it) },
        onBack = onBack,
        modifier = modifier
    )
}

/**
 * Each state from WorkoutDetailsStateProvider is rendered straight into the content with no-op
 * callbacks, bypassing the view model.
 */
@DefaultPreviews
@Composable
fun WorkoutListScreen_Preview(
    @PreviewParameter(WorkoutDetailsStateProvider::class) state: WorkoutDetailsViewModelLegacy.WorkoutDetailsState
) {
    SevenTheme {
        WorkoutDetailsScreenContent(
            state = state,
            isEditing = false,
            onExerciseClick = {},
            onStartWorkout = {},
            onSimilarWorkoutClick = {},
            onInviteFriendCtaClick = {},
            onDismissInviteFriendCta = {},
            onHideWorkoutInstructions = {},
            onConfigItemClick = {},
            onWorkoutSummary = {},
            onBack = {},
        )
    }
}

@Composable
fun WorkoutDetailsScreenContent(
    state: WorkoutDetailsViewModelLegacy.WorkoutDetailsState,
    isEditing: Boolean,
    onExerciseClick: (ExerciseListItemModel) -> Unit,
    onStartWorkout: () -> Unit,
    onSimilarWorkoutClick: (WorkoutType) -> Unit,
    onInviteFriendCtaClick: () -> Unit,
    onDismissInviteFriendCta: () -> Unit,
    onHideWorkoutInstructions: () -> Unit,
    onConfigItemClick: (ConfigItemModel) -> Unit,
    onWorkoutSummary: (isSharing: () -> Unit) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The shake only runs when the state carries a non-null onShakeEvent, and that value is passed
    // as the trigger key.
    state.onShakeEvent?.let { onShakeEvent ->
        ShakeEffect(triggerKey = onShakeEvent)
    }

    // The top bar and the Scaffold's nestedScroll share this one behavior, so scrolling the
    // content hides and reveals the bar.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()

    Scaffold(
        modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = WorkoutDetailsTopBar(scrollBehavior, isEditing, onBack),
        content = ComposableScreenLambda(
            state,
            onStartWorkout,
            onConfigItemClick,
            onExerciseClick,
            onInviteFriendCtaClick,
            onDismissInviteFriendCta,
            onHideWorkoutInstructions,
            onSimilarWorkoutClick
        )
    )
}
