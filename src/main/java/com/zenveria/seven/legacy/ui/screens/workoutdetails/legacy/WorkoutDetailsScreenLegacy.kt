/*
 * Builds the workout details screen in Compose. The entry composable gets its view model from
 * Koin, sends one-shot effects through an EffectDispatcher, and collects the UI state with
 * lifecycle awareness. Once a state exists, it passes that state and the view model's handlers to
 * the stateless content; the preview drives the same content from a parameter provider with no-op
 * callbacks. The content puts a top bar and a lazy list in a Scaffold, and the list shows each
 * part of the state only when it is present. Scrolling the list moves the top bar through a shared
 * nested scroll connection.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.legacy.ui.adapter.recycler.item.WorkoutType
import com.zenveria.seven.legacy.ui.compose.components.ExerciseListItem
import com.zenveria.seven.legacy.ui.compose.components.ExerciseListItemModel
import com.zenveria.seven.legacy.ui.compose.extensions.ShakeEffect
import com.zenveria.seven.legacy.ui.compose.extensions.SingleEventEffect
import com.zenveria.seven.legacy.ui.customview.prompts.PromotionCardType
import com.zenveria.seven.legacy.ui.customview.workout.WorkoutHeader
import com.zenveria.seven.legacy.ui.screens.workoutdetails.ConfigItemModel
import com.zenveria.seven.legacy.ui.screens.workoutdetails.WorkoutConfigItem
import com.zenveria.seven.ui.compose.components.DismissableCard
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.ui.customview.prompts.PromotionCard
import com.zenveria.seven.ui.theme.SevenSpacing
import org.koin.androidx.compose.koinViewModel

/**
 * visible only picks the top bar icon: true shows the back arrow and false the close icon.
 * Navigation stays with the caller through onBack, onBottomSheet and onShowSheet.
 */
@Composable
fun WorkoutDetailsScreenLegacy(
    visible: Boolean,
    onBack: () -> Unit,
    onBottomSheet: (WorkoutDetailsViewModelLegacy.BottomSheet) -> Unit,
    onShowSheet: (() -> Unit) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: WorkoutDetailsViewModelLegacy = koinViewModel(),
) {
    // The safe cast gives null when there is no activity or it is not a BaseActivity, and the
    // dispatcher then receives null.
    val activity = LocalActivity.current as? BaseActivity

    // This effect is set up before the state check, so effects are still handled while uiState is
    // null. A new EffectDispatcher is built on every recomposition, and its dispatch reference is
    // the handler for each effect.
    SingleEventEffect(
        sideEffect = viewModel.effects,
        effectHandler = EffectDispatcher(
            activity = activity,
            bottomSheetHandler = onBottomSheet,
            sevenClubDialogHandler = onShowSheet
        )::dispatch
    )

    // Collection pauses while the lifecycle is below STARTED and resumes when it returns to
    // STARTED.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // A null state means nothing is loaded yet: the screen draws nothing but keeps the effect
    // handling above active.
    val currentState = state ?: return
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
        // No copy of the view model has a workout summary handler and the content never calls this
        // callback, so it is a no-op here as in the preview.
        onWorkoutSummary = {},
        onBack = onBack,
        modifier = modifier
    )
}

/**
 * Drawn once for each state that WorkoutDetailsStateProvider supplies, inside the app theme, with
 * the close icon and callbacks that do nothing.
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

/**
 * Stateless: everything shown comes from state and every user action goes to a callback. This lets
 * the view model and the preview drive it in the same way.
 */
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
    // A ShakeEffect is composed only while onShakeEvent is non-null, and that value is passed as
    // its trigger key.
    state.onShakeEvent?.let { onShakeEvent ->
        ShakeEffect(triggerKey = onShakeEvent)
    }

    // With this behavior the bar scrolls away as the list moves up and comes back on any downward
    // scroll.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()

    // nestedScroll on the Scaffold passes the LazyColumn's scroll deltas to scrollBehavior.
    // Without it, the top bar would never move.
    Scaffold(
        modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = { WorkoutDetailsTopBar(scrollBehavior, isEditing, onBack) },
        content = { innerPadding ->
            WorkoutDetailsList(
                state,
                innerPadding,
                onStartWorkout,
                onConfigItemClick,
                onExerciseClick,
                onInviteFriendCtaClick,
                onDismissInviteFriendCta,
                onHideWorkoutInstructions,
                onSimilarWorkoutClick
            )
        }
    )
}

/**
 * The back arrow while the screen is pushed ([showBackArrow]), a close icon otherwise; both call
 * [onBack].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun WorkoutDetailsTopBar(
    scrollBehavior: TopAppBarScrollBehavior,
    showBackArrow: Boolean,
    onBack: () -> Unit
) {
    // The title is fixed and does not depend on the workout shown.
    TopAppBar(
        title = { Text(text = stringResource(R.string.workouts_list_title)) },
        navigationIcon = {
            IconButton(onClick = onBack) {
                if (showBackArrow) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.action_back))
                } else {
                    Icon(Icons.Filled.Close, stringResource(R.string.close))
                }
            }
        },
        scrollBehavior = scrollBehavior
    )
}

/**
 * In order: header with its start button, description, config buttons, exercises, freestyle tip,
 * invite card, workout instructions and similar workouts. A hidden part leaves no gap.
 */
@Composable
private fun WorkoutDetailsList(
    state: WorkoutDetailsViewModelLegacy.WorkoutDetailsState,
    innerPadding: PaddingValues,
    onStartWorkout: () -> Unit,
    onConfigItemClick: (ConfigItemModel) -> Unit,
    onExerciseClick: (ExerciseListItemModel) -> Unit,
    onInviteFriendCtaClick: () -> Unit,
    onDismissInviteFriendCta: () -> Unit,
    onHideWorkoutInstructions: () -> Unit,
    onSimilarWorkoutClick: (WorkoutType) -> Unit,
) {
    // innerPadding is applied as content padding, not as a modifier, so the first item starts
    // below the top bar while later items can still scroll underneath it.
    LazyColumn(contentPadding = innerPadding) {
        // The header and its spacer share one item, so they scroll and are recycled together.
        item {
            WorkoutHeader(
                model = state.headerModel,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = SevenSpacing.standard),
                onClick = onStartWorkout,
                showButton = state.showStartWorkoutButton
            )
            // Puts a small gap between the header and the description text.
            Spacer(modifier = Modifier.height(SevenSpacing.small))
        }
        item {
            // The description is always shown; an empty description still adds an item, but it
            // takes no visible space.
            Text(
                text = state.workoutData.description,
                modifier = Modifier.padding(horizontal = SevenSpacing.standard),
                style = MaterialTheme.typography.bodyLarge
            )
        }
        // When the list is empty, no item is added, so no padded empty row appears between the
        // description and the exercises.
        if (state.configItems.isNotEmpty()) {
            item {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = SevenSpacing.standard, vertical = SevenSpacing.xLarge)
                ) {
                    // Each config gets weight 1f, so the row width is split evenly; with three
                    // configs, each gets a third.
                    state.configItems.forEach { config ->
                        WorkoutConfigItem(
                            model = config,
                            onChoiceSelected = onConfigItemClick,
                            modifier = Modifier.weight(1f)
                        )
                    }
                }
            }
        }
        // The heading is always shown, even when the workout has no exercises.
        item {
            Text(
                text = stringResource(R.string.exercises),
                modifier = Modifier.padding(horizontal = SevenSpacing.standard),
                style = MaterialTheme.typography.titleMedium
            )
        }
        // Keys come from listItemId, so they must be unique across the exercises; LazyColumn
        // throws on a duplicate key. Keys also keep each row's state with its exercise when the
        // list changes order.
        items(state.workoutData.exercises, key = { it.listItemId }) { exercise ->
            ExerciseListItem(
                model = exercise,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onExerciseClick(exercise) }
                    .padding(horizontal = SevenSpacing.standard)
            )
        }
        // Only the flag decides whether the tip appears; it does not depend on the exercises.
        if (state.footerData.showFreestyleTip) {
            item {
                Text(
                    text = stringResource(R.string.freestyle_tip),
                    modifier = Modifier.padding(SevenSpacing.standard),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
        // animateItem lets the card fade and the rows below it move when the flag turns on or off,
        // for example after dismissal.
        if (state.footerData.showInviteFriendCta) {
            item {
                PromotionCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(SevenSpacing.standard)
                        .animateItem(),
                    titleText = stringResource(R.string.invite_your_friends),
                    subtitleText = stringResource(R.string.invite_your_friends_desc),
                    promptType = PromotionCardType.INVITE_YOUR_FRIEND,
                    onCardClicked = { onInviteFriendCtaClick() },
                    onDismissClicked = { onDismissInviteFriendCta() }
                )
            }
        }
        // Only a non-null instructions object adds the card. Its three values fill the resource's
        // format arguments in this order: exercise count, exercise time and rest time.
        state.footerData.workoutInstructions?.let { instructions ->
            item {
                DismissableCard(
                    title = stringResource(R.string.how_to_do_workout),
                    body = stringResource(
                        R.string.workout_learn_message,
                        instructions.exerciseCount,
                        instructions.exerciseTime,
                        instructions.restTime
                    ),
                    onDismiss = onHideWorkoutInstructions,
                    modifier = Modifier
                        .padding(SevenSpacing.standard)
                        .animateItem()
                )
            }
        }
        // Read once into a local so that the null check below smart-casts it for
        // items(similarWorkouts).
        val similarWorkouts = state.footerData.similarWorkouts
        // Null and empty are treated the same: neither the heading nor the row is added.
        if (!similarWorkouts.isNullOrEmpty()) {
            item {
                Text(
                    text = stringResource(R.string.similar_workouts),
                    modifier = Modifier.padding(horizontal = SevenSpacing.standard, vertical = SevenSpacing.small),
                    style = MaterialTheme.typography.titleMedium
                )
            }
            // The horizontal row is one item of the vertical list. Its entries have no keys, so
            // they are tracked by position.
            item {
                LazyRow(
                    contentPadding = PaddingValues(horizontal = SevenSpacing.standard),
                    horizontalArrangement = Arrangement.spacedBy(SevenSpacing.small)
                ) {
                    // Each tap sends the workout that the tile shows.
                    items(similarWorkouts) { workout ->
                        SimilarWorkoutItem(workout = workout, onClick = { onSimilarWorkoutClick(workout) })
                    }
                }
            }
        }
    }
}

/**
 * The workout's large icon above its name; a workout without an icon shows only the name.
 */
@Composable
private fun SimilarWorkoutItem(workout: WorkoutType, onClick: () -> Unit) {
    // The context is read here because remember's calculation is not a composable scope.
    val context = LocalContext.current
    // remember keyed on workout keeps the drawable-to-bitmap conversion off every recomposition,
    // and a different workout computes it again. A null drawable gives a null icon.
    val icon = remember(workout) { workout.getIcon(context)?.toBitmap()?.asImageBitmap() }
    // The fixed width of 96.dp keeps the tiles the same width; long names wrap inside it.
    Column(
        modifier = Modifier
            .width(96.dp)
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(SevenSpacing.xSmall)
    ) {
        // The image has no content description, so accessibility services read the tile through
        // its name text.
        icon?.let { Image(bitmap = it, contentDescription = null, modifier = Modifier.size(72.dp)) }
        Text(
            text = workout.name,
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Start
        )
    }
}
