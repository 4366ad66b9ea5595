/*
 * Shows the quick start workout: a header, three config choices and a list of exercises, with
 * bottom sheets and a dialog layered on top. The entry overload collects the view model's UI
 * state, runs each effect once through a handler built with the current activity, and passes
 * handleAction down as the only action sink. The stateless overload places four bottom sheets,
 * each driven by its own state field and each reporting dismissal with the same action, and then
 * the scrolling content. The content and its top bar share one list state and one scroll behavior.
 * These decide when the bar hides and when its title appears.
 */
package com.zenveria.seven.legacy.ui.screens.quick_starter

import androidx.activity.compose.LocalActivity
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.legacy.ui.compose.components.ExerciseDetailBottomSheet
import com.zenveria.seven.legacy.ui.compose.components.ExerciseListItem
import com.zenveria.seven.legacy.ui.compose.extensions.SingleEventEffect
import com.zenveria.seven.legacy.ui.compose.extensions.calculateContentPadding
import com.zenveria.seven.legacy.ui.customview.workout.WorkoutHeader
import com.zenveria.seven.legacy.ui.customview.workout.WorkoutHeaderModel
import com.zenveria.seven.legacy.ui.screens.quick_starter.component.CircuitsBottomSheet
import com.zenveria.seven.legacy.ui.screens.quick_starter.component.InstructorsBottomSheet
import com.zenveria.seven.legacy.ui.screens.quick_starter.component.JoinSevenClubDialog
import com.zenveria.seven.legacy.ui.screens.quick_starter.component.filters.FreestyleFiltersBottomSheet
import com.zenveria.seven.legacy.ui.screens.workoutdetails.WorkoutConfigItem
import com.zenveria.seven.legacy.ui.screens.workouttab.model.WorkoutImage
import com.zenveria.seven.legacy.ui.viewutils.PaymentScreenStarter
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.viewmodels.Referrer

/**
 * Quick start screen of the Workout tab. Effects start the workout on the hosting activity; the
 * club offer (shown when a free user runs out of daily refreshes, or touches the filters) dismisses
 * itself before opening the payment screen.
 */
@Composable
fun QuickStarterScreen(viewModel: QuickStarterViewModel) {
    // Collection follows the lifecycle, so the state stops updating while the screen is below the
    // started state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Null when the hosting activity is not a BaseActivity: effects are then dropped.
    val activity = LocalActivity.current as? BaseActivity
    // A new handler is built for each effect, using the activity read at the current composition.
    viewModel.uiEffect.SingleEventEffect { effect ->
        QuickStarterEffectHandler(activity)(effect)
    }

    // The method reference gives the sheets, the list and the top bar one shared path into the
    // view model.
    QuickStarterScreen(uiState, viewModel::handleAction)

    // The dialog stays in composition only while this flag is true, so it closes only after the
    // view model clears the flag.
    if (uiState.isPresentingJoinSevenClub) {
        // Both buttons send the dismiss action. The paywall button sends it before opening the
        // payment screen.
        JoinSevenClubDialog(
            onClose = { viewModel.handleAction(QuickStarterUiAction.OnDismissJoinSevenClub) },
            onOpenPaywall = {
                viewModel.handleAction(QuickStarterUiAction.OnDismissJoinSevenClub)
                PaymentScreenStarter.openPaymentScreen(activity, Referrer.SETTINGS_SCREEN)
            },
        )
    }
}

/**
 * Draws [state]; every tap reaches [onAction]. Each sheet shows from its own state field and
 * reports its dismissal as [QuickStarterUiAction.OnDismissRequest].
 */
@Composable
fun QuickStarterScreen(
    state: QuickStarterUiState,
    onAction: (QuickStarterUiAction) -> Unit,
) {
    // Choosing another exercise inside the sheet sends OnExerciseClick with its index, the same
    // action a list row sends.
    ExerciseDetailBottomSheet(
        selectedExerciseIndex = state.selectedExerciseIndex,
        exerciseModels = state.exerciseModels,
        instructorConfig = state.instructorConfig,
        onExerciseSelected = { index -> onAction(QuickStarterUiAction.OnExerciseClick(index)) },
        onExerciseDismissed = { onAction(QuickStarterUiAction.OnDismissRequest) },
    )

    // The sheet's only input is the presenting flag, and it reports back only its dismissal.
    InstructorsBottomSheet(
        isPresentingInstructors = state.isPresentingInstructors,
        onInstructorsDismissed = { onAction(QuickStarterUiAction.OnDismissRequest) },
    )

    // The circuits sheet follows the same pattern: visibility comes from one flag, and dismissal
    // goes back as OnDismissRequest.
    CircuitsBottomSheet(
        visible = state.isPresentingCircuits,
        onDismiss = { onAction(QuickStarterUiAction.OnDismissRequest) },
    )

    // This sheet lists allExerciseModels, not the current exerciseModels, so its exercise taps
    // send OnAllExerciseClick with an index into that full list.
    FreestyleFiltersBottomSheet(
        isVisible = state.isPresentingPersonalize,
        selectedIds = state.selectedFreestyleFilters,
        exercises = state.allExerciseModels,
        onFilterToggle = { filter -> onAction(QuickStarterUiAction.OnFilterClick(filter)) },
        onExerciseClick = { index -> onAction(QuickStarterUiAction.OnAllExerciseClick(index)) },
        onDismiss = { onAction(QuickStarterUiAction.OnDismissRequest) },
    )

    // The body gets the same state and action sink as the sheets.
    QuickStarterScreenContent(
        uiState = state,
        action = onAction,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QuickStarterScreenContent(
    uiState: QuickStarterUiState,
    action: (QuickStarterUiAction) -> Unit,
) {
    // The top bar and the list share one list state and scroll behavior, so the bar can hide and
    // reappear as the list scrolls.
    val listState = rememberLazyListState()
    // The behavior's state is remembered inside the call, so the bar's offset survives
    // recomposition.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()

    // The nested scroll connection sits on the LazyColumn rather than the scaffold, so only the
    // list's scrolling moves the bar.
    Scaffold(
        topBar = { QuickStarterTopBar(listState, scrollBehavior, action) },
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
            state = listState,
            contentPadding = innerPadding.calculateContentPadding(bottom = SevenSpacing.XXXLarge),
        ) {
            // The header is item 0, and the top bar's title check below depends on that position.
            item {
                // The model is rebuilt on each composition of this item from the string resources
                // and the state's exercisesDescription.
                val model = WorkoutHeaderModel(
                    WorkoutImage.Icon(R.drawable.icon_workout_freestyle),
                    stringResource(R.string.quick_start_title),
                    stringResource(R.string.workout_new_freestyle_description_long),
                    uiState.exercisesDescription,
                )
                // Tapping the header starts the workout. The top padding is applied before the
                // horizontal padding.
                WorkoutHeader(
                    model = model,
                    modifier = Modifier
                        .padding(top = SevenSpacing.xSmall)
                        .padding(horizontal = SevenSpacing.standard),
                    onClick = { action(QuickStarterUiAction.OnStartWorkoutClick) },
                )
            }
            item {
                // The config row is item 1, so once it becomes the first visible item the header
                // counts as hidden.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = SevenSpacing.xLarge),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The three configs appear in the order instructor, circuits, personalize, and
                    // each takes an equal third of the row through weight(1f). The choice an item
                    // reports goes back wrapped in OnConfigItemClick.
                    listOf(uiState.instructorConfig, uiState.circuitsConfig, uiState.personalizeConfig).forEach { config ->
                        WorkoutConfigItem(
                            model = config,
                            onChoiceSelected = { action(QuickStarterUiAction.OnConfigItemClick(it)) },
                            modifier = Modifier.weight(1f),
                        )
                    }
                }
            }
            // This section title is item 2, and the exercise rows follow it.
            item {
                Text(
                    text = stringResource(R.string.exercises),
                    modifier = Modifier.padding(horizontal = SevenSpacing.standard, vertical = SevenSpacing.small),
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            // Rows are keyed by listItemId. The index sent with each action is the row's position
            // in exerciseModels when it was drawn, so tapping the third row sends
            // OnExerciseClick(2).
            itemsIndexed(uiState.exerciseModels, key = { _, exercise -> exercise.listItemId }) { index, exercise ->
                ExerciseListItem(
                    model = exercise,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { action(QuickStarterUiAction.OnExerciseClick(index)) }
                        .padding(horizontal = SevenSpacing.standard),
                ) {
                    // The per-row shuffle sends the same index as the row tap, but as
                    // OnShuffleClick.
                    IconButton(onClick = { action(QuickStarterUiAction.OnShuffleClick(index)) }) {
                        Icon(painter = painterResource(R.drawable.icon_shuffle), contentDescription = null)
                    }
                }
            }
        }
    }
}

/**
 * The title appears once the header has scrolled out of view; the shuffle action replaces every
 * exercise. Back leaves the screen through the activity's back dispatcher.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun QuickStarterTopBar(
    listState: LazyListState,
    scrollBehavior: TopAppBarScrollBehavior,
    action: (QuickStarterUiAction) -> Unit,
) {
    // The owner can be null. The safe calls then make the back button do nothing.
    val backDispatcherOwner = LocalOnBackPressedDispatcherOwner.current
    // derivedStateOf is keyed on listState and notifies only when the index crosses zero. While
    // any part of the header is visible the index is 0 and no title shows, and once item 1 is
    // first the title appears.
    val isHeaderHidden by remember(listState) { derivedStateOf { listState.firstVisibleItemIndex > 0 } }
    // The shared scroll behavior moves this bar with the list's nested scroll.
    TopAppBar(
        title = { if (isHeaderHidden) Text(text = stringResource(R.string.quick_start_title)) },
        navigationIcon = {
            IconButton(onClick = { backDispatcherOwner?.onBackPressedDispatcher?.onBackPressed() }) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = stringResource(R.string.action_back),
                )
            }
        },
        actions = {
            IconButton(onClick = { action(QuickStarterUiAction.OnShuffleAllAction) }) {
                // The shuffle-all icon has no content description, so only its position tells it
                // apart from the per-row shuffle buttons.
                Icon(painter = painterResource(R.drawable.icon_shuffle), contentDescription = null)
            }
        },
        scrollBehavior = scrollBehavior,
    )
}
