/*
 * Shows the details of one workout from the view model's state and sends every user action back to
 * it. The state is collected with the lifecycle, and nothing is drawn until the first non-null
 * state arrives. After that, one-off effects are handed to a WorkoutEffectCollector, and three
 * bottom sheets open or close according to flags in the state. Under them, a scaffold holds a top
 * bar and a lazy list. The bar and the list share one LazyListState and one scroll behavior, so
 * the bar collapses as the list scrolls and shows the title once the header has left the screen.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails

import androidx.activity.compose.LocalActivity
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.legacy.ui.compose.components.ExerciseListItem
import com.zenveria.seven.legacy.ui.compose.components.ExerciseDetailBottomSheet
import com.zenveria.seven.legacy.ui.compose.extensions.SingleEventEffect
import com.zenveria.seven.legacy.ui.compose.extensions.calculateContentPadding
import com.zenveria.seven.legacy.ui.customview.workout.CommonWorkout
import com.zenveria.seven.legacy.ui.customview.workout.WorkoutHeader
import com.zenveria.seven.legacy.ui.screens.quick_starter.component.CircuitsBottomSheet
import com.zenveria.seven.legacy.ui.screens.quick_starter.component.InstructorsBottomSheet
import com.zenveria.seven.ui.compose.components.DismissableCard
import com.zenveria.seven.ui.theme.SevenSpacing

@Composable
fun WorkoutDetailsScreen(model: WorkoutDetailsViewModel) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so a
    // backgrounded screen does not take in updates.
    val uiState = model.uiState.collectAsStateWithLifecycle()
    val uiState1 = uiState.value

    // A null state means nothing has loaded yet. Returning early also means the effect collector
    // and the sheets are not set up until the first real state arrives.
    if (uiState1 == null) return

    val context = LocalContext.current
    val uiEffect = model.uiEffect
    val lifecycleOwner = LocalLifecycleOwner.current
    // The cast gives null when the hosting activity is not a BaseActivity, and the collector then
    // gets null for its activity.
    val activityWrap = LocalActivity.current as? BaseActivity
    // Each effect builds a fresh WorkoutEffectCollector from the current context, lifecycle owner
    // and activity, then hands the effect to it.
    uiEffect.SingleEventEffect { effect ->
        WorkoutEffectCollector(
            context = context,
            owner = lifecycleOwner,
            activity = activityWrap
        ).collect(effect)
    }

    // All three sheets send the same OnDismissRequest when dismissed. Each sheet is shown only
    // while its own field in the state asks for it: the selected exercise index,
    // isPresentingInstructors or isPresentingCircuits.
    ExerciseDetailBottomSheet(
        selectedExerciseIndex = uiState1.selectedExerciseIndex,
        exerciseModels = uiState1.exerciseModels,
        instructorConfig = uiState1.instructorConfig,
        onExerciseSelected = { index -> model.handleAction(WorkoutDetailsUiAction.OnExerciseClick(index)) },
        onExerciseDismissed = { model.handleAction(WorkoutDetailsUiAction.OnDismissRequest) },
    )

    InstructorsBottomSheet(
        isPresentingInstructors = uiState1.isPresentingInstructors,
        onInstructorsDismissed = { model.handleAction(WorkoutDetailsUiAction.OnDismissRequest) },
    )

    CircuitsBottomSheet(
        visible = uiState1.isPresentingCircuits,
        onDismiss = { model.handleAction(WorkoutDetailsUiAction.OnDismissRequest) },
    )

    // Every tap on the screen reaches the view model as a WorkoutDetailsUiAction.
    WorkoutDetailsScreenContent(
        state = uiState1,
        onAction = model::handleAction,
    )
}

/**
 * Takes no view model, only a state and a callback, so it can be drawn from any
 * WorkoutDetailsUiState. It creates the list state and scroll behavior that the top bar and the
 * list must share.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WorkoutDetailsScreenContent(
    state: WorkoutDetailsUiState,
    onAction: (WorkoutDetailsUiAction) -> Unit,
) {
    // The list state is remembered across recompositions and passed to the top bar, which reads
    // firstVisibleItemIndex from it.
    val listState = rememberLazyListState()
    // With enterAlways, the bar hides on scroll down and comes back on any scroll up. This only
    // works when the list sends its scroll events through the nestedScroll modifier below.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()

    Scaffold(
        topBar = { WorkoutDetailsTopBar(state, listState, scrollBehavior) },
        content = { contentPadding ->
            WorkoutDetailsContent(scrollBehavior = scrollBehavior, listState, state, onAction, contentPadding)
        },
    )
}

/**
 * The workout's title appears in the bar once the header has scrolled out of view. Back leaves the
 * screen through the activity's back dispatcher.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun WorkoutDetailsTopBar(
    state: WorkoutDetailsUiState,
    listState: LazyListState,
    scrollBehavior: TopAppBarScrollBehavior
) {
    // The dispatcher owner can be null. In that case the back tap does nothing.
    val backDispatcherOwner = LocalOnBackPressedDispatcherOwner.current
    // derivedStateOf recomposes the title only when this boolean flips, not on every scroll
    // offset. Index 0 is the header item, so a first visible index of 1 or more means the header
    // has scrolled past the top.
    val isHeaderHidden by remember(listState) { derivedStateOf { listState.firstVisibleItemIndex > 0 } }
    TopAppBar(
        title = { if (isHeaderHidden) Text(text = state.headerModel.title) },
        navigationIcon = {
            IconButton(onClick = { backDispatcherOwner?.onBackPressedDispatcher?.onBackPressed() }) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = stringResource(R.string.action_back)
                )
            }
        },
        scrollBehavior = scrollBehavior
    )
}

/**
 * In order: the header with its start button, the config buttons, the exercises, the workout
 * instructions and the similar workouts. A missing footer part leaves no gap.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun WorkoutDetailsContent(
    scrollBehavior: TopAppBarScrollBehavior,
    listState: LazyListState,
    state: WorkoutDetailsUiState,
    onAction: (WorkoutDetailsUiAction) -> Unit,
    innerPadding: PaddingValues
) {
    // Without nestedScroll, the scroll behavior never sees the list's scroll events and the bar
    // would not collapse. The padding is the scaffold's inner padding passed through
    // calculateContentPadding, with SevenSpacing.XXXLarge given for the bottom.
    LazyColumn(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        state = listState,
        contentPadding = innerPadding.calculateContentPadding(bottom = SevenSpacing.XXXLarge)
    ) {
        // The header must stay the first item. The top bar's isHeaderHidden check depends on it
        // being at index 0.
        item {
            WorkoutHeader(
                model = state.headerModel,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = SevenSpacing.standard),
                onClick = { onAction(WorkoutDetailsUiAction.OnStartWorkoutClick) }
            )
        }
        // When isConfigsVisible is false, the row is left out entirely, so later items move up by
        // one index.
        if (state.isConfigsVisible) {
            item {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = SevenSpacing.standard, vertical = SevenSpacing.xLarge)
                ) {
                    // The three configs appear in a fixed order: instructor, circuits, favorites.
                    // weight(1f) gives each an equal third of the row. Any choice is sent as
                    // OnConfigItemClick carrying that choice.
                    listOf(state.instructorConfig, state.circuitsConfig, state.favoritesConfig).forEach { config ->
                        WorkoutConfigItem(
                            model = config,
                            onChoiceSelected = { onAction(WorkoutDetailsUiAction.OnConfigItemClick(it)) },
                            modifier = Modifier.weight(1f)
                        )
                    }
                }
            }
        }
        item {
            Text(
                text = stringResource(R.string.exercises),
                modifier = Modifier.padding(horizontal = SevenSpacing.standard),
                style = MaterialTheme.typography.titleMedium
            )
        }
        // Keys must be unique across the whole LazyColumn, so no two exercises may share a
        // listItemId. The index sent is the position in exerciseModels, the same list the bottom
        // sheet indexes with selectedExerciseIndex. For example, tapping the third row sends
        // OnExerciseClick(2).
        itemsIndexed(state.exerciseModels, key = { _, exercise -> exercise.listItemId }) { index, exercise ->
            ExerciseListItem(
                model = exercise,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onAction(WorkoutDetailsUiAction.OnExerciseClick(index)) }
                    .padding(horizontal = SevenSpacing.standard)
            )
        }
        // This section appears only when both footerData and workoutInstructions are non-null. The
        // card body fills workout_learn_message with exerciseCount, exerciseTime and restTime, in
        // that order.
        state.footerData?.workoutInstructions?.let { instructions ->
            item { Spacer(modifier = Modifier.height(SevenSpacing.standard)) }
            item {
                // Dismissing the card only sends OnDismissWorkoutInstructions. The card stays on
                // screen until the state no longer carries instructions.
                DismissableCard(
                    title = stringResource(R.string.how_to_do_workout),
                    body = stringResource(
                        R.string.workout_learn_message,
                        instructions.exerciseCount,
                        instructions.exerciseTime,
                        instructions.restTime
                    ),
                    onDismiss = { onAction(WorkoutDetailsUiAction.OnDismissWorkoutInstructions) },
                    modifier = Modifier.padding(horizontal = SevenSpacing.standard)
                )
            }
        }
        // A null footer, a null list and an empty list all skip the whole section, including its
        // spacer.
        val similarWorkouts = state.footerData?.similarWorkouts
        if (!similarWorkouts.isNullOrEmpty()) {
            item { Spacer(modifier = Modifier.height(SevenSpacing.xLarge)) }
            item {
                Text(
                    text = stringResource(R.string.similar_workouts),
                    modifier = Modifier.padding(horizontal = SevenSpacing.standard),
                    style = MaterialTheme.typography.titleMedium
                )
            }
            item {
                // A horizontal row can sit inside the vertical column because they scroll on
                // different axes.
                LazyRow(
                    contentPadding = PaddingValues(horizontal = SevenSpacing.standard),
                    horizontalArrangement = Arrangement.spacedBy(SevenSpacing.small)
                ) {
                    // Workouts are keyed by localId, so duplicate ids are not allowed. The title
                    // falls back to the nameResId string when customName is null. A tap sends the
                    // workout's localId.
                    items(similarWorkouts, key = { it.localId }) { workout ->
                        CommonWorkout(
                            picturePath = workout.customIconUrl,
                            iconRes = workout.iconResId,
                            isEpic = workout.isEpic,
                            title = workout.customName ?: stringResource(workout.nameResId),
                            onClick = { onAction(WorkoutDetailsUiAction.OnSimilarWorkoutClick(workout.localId)) }
                        )
                    }
                }
            }
        }
    }
}
