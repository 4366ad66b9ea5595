/*
 * Shows a workout's details: its header, description, optional start button, config row, exercise
 * list and optional footers, inside a scaffold whose top bar hides as the list scrolls. The
 * model-bound WorkoutDetailsScreen reads state and one-off effects from WorkoutDetailsViewModel.
 * It routes each effect either to the hosting BaseActivity or to host callbacks, then hands the
 * state and remembered view-model callbacks to the stateless WorkoutDetailsScreen. That overload
 * builds the Scaffold and a LazyColumn whose rows are chosen by flags and nullable fields in the
 * state. The preview renders only the stateless overload, with no-op callbacks, so it needs no
 * view model or activity.
 */
package com.zenveria.seven.ui.screens.workoutdetails

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.zenveria.seven.R
import com.zenveria.seven.service.analytics.events.workout.WorkoutStartTapped
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.adapter.recycler.item.WorkoutType
import com.zenveria.seven.ui.compose.components.DismissableCard
import com.zenveria.seven.ui.compose.components.SevenButtonRegular
import com.zenveria.seven.ui.compose.extensions.ShakeEffect
import com.zenveria.seven.ui.compose.extensions.ViewModelEffectEffect
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.ui.customview.prompts.PromotionCard
import com.zenveria.seven.legacy.ui.customview.prompts.PromotionCardType
import com.zenveria.seven.ui.customview.workout.WorkoutHeader
import com.zenveria.seven.ui.screens.exerciseslist.ExerciseListModel
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.SevenClubInfoStarter

import kotlinx.collections.immutable.ImmutableList

import org.koin.compose.viewmodel.koinViewModel

/**
 * Top bar with a fixed title; scrollBehavior must be the same instance whose
 * nestedScrollConnection the Scaffold attaches, otherwise the bar will not react to list
 * scrolling.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun WorkoutDetailsTopBar(
    scrollBehavior: TopAppBarScrollBehavior,
    showBackArrow: Boolean,
    onBack: () -> Unit
) {
    TopAppBar(
        title = { Text(text = stringResource(R.string.workouts_list_title)) },
        navigationIcon = {
            WorkoutDetailsNavigationIcon(
                showBackArrow = showBackArrow,
                onBack = onBack
            )
        },
        scrollBehavior = scrollBehavior
    )
}

/**
 * Both variants call the same onBack, so only the icon and its spoken label differ: ArrowBack with
 * the back label, or Close with the close label; the auto-mirrored arrow flips in right-to-left
 * layouts.
 */
@Composable
private fun WorkoutDetailsNavigationIcon(
    showBackArrow: Boolean,
    onBack: () -> Unit
) {
    val (icon, label) = if (showBackArrow) {
        Icons.AutoMirrored.Filled.ArrowBack to stringResource(R.string.action_back)
    } else {
        Icons.Filled.Close to stringResource(R.string.close)
    }
    IconButton(onClick = onBack) {
        WorkoutDetailsIcon(icon, label)
    }
}

/**
 * The label becomes the icon's contentDescription, which accessibility services read out.
 */
@Composable
private fun WorkoutDetailsIcon(icon: ImageVector, label: String) {
    Icon(
        imageVector = icon,
        contentDescription = label
    )
}

/**
 * The Scaffold's padding is applied as contentPadding rather than as a modifier, so the first row
 * starts below the top bar while scrolled rows can still pass under it.
 */
@Composable
private fun WorkoutDetailsContent(
    state: WorkoutDetailsViewModel.WorkoutDetailsState,
    onCallToActionClick: () -> Unit,
    onWorkoutConfigItemClick: (ConfigItemModel) -> Unit,
    onExerciseClick: (ExerciseListModel) -> Unit,
    onInviteFriendClick: () -> Unit,
    onDismissInviteFriend: () -> Unit,
    onDismissWorkoutInstructions: () -> Unit,
    onSimilarWorkoutClick: (WorkoutType) -> Unit,
    paddingValues: PaddingValues
) {
    LazyColumn(contentPadding = paddingValues) {
        buildWorkoutDetailsItems(
            state = state,
            onCallToActionClick = onCallToActionClick,
            onWorkoutConfigItemClick = onWorkoutConfigItemClick,
            onExerciseClick = onExerciseClick,
            onInviteFriendClick = onInviteFriendClick,
            onDismissInviteFriend = onDismissInviteFriend,
            onDismissWorkoutInstructions = onDismissWorkoutInstructions,
            onSimilarWorkoutClick = onSimilarWorkoutClick
        )
    }
}

/**
 * Adds one lazy item per visual block in fixed order: header, description, optional button,
 * optional config row, exercises title, one row per exercise, then up to three optional footer
 * groups. For example, with the button shown, no config items, three exercises and all footers
 * off, this yields header, description, button, title and three exercise rows, so seven items.
 */
private fun LazyListScope.buildWorkoutDetailsItems(
    state: WorkoutDetailsViewModel.WorkoutDetailsState,
    onCallToActionClick: () -> Unit,
    onWorkoutConfigItemClick: (ConfigItemModel) -> Unit,
    onExerciseClick: (ExerciseListModel) -> Unit,
    onInviteFriendClick: () -> Unit,
    onDismissInviteFriend: () -> Unit,
    onDismissWorkoutInstructions: () -> Unit,
    onSimilarWorkoutClick: (WorkoutType) -> Unit
) {
    item { WorkoutHeaderItem(state) }
    item { WorkoutDescriptionItem(state) }
    // The start button row exists only when the state asks for it, so the config row then moves
    // directly under the description.
    if (state.showStartWorkoutButton) {
        item { StartWorkoutButtonItem(state, onCallToActionClick) }
    }
    // Read once into a local so the same list is both tested and passed on; an empty list removes
    // the whole config row, including its top spacer.
    val configItems = state.configItems
    if (configItems.isNotEmpty()) {
        item { WorkoutConfigItems(configItems, onWorkoutConfigItemClick) }
    }
    item { ExercisesTitle() }
    // No key is supplied, so exercise rows are identified by position; a reordered list recomposes
    // rows by index.
    items(state.workoutData.exercises) { exercise ->
        WorkoutExerciseItem(
            exercise = exercise,
            onClick = { onExerciseClick(exercise) }
        )
    }
    // The spacer and the tip are separate items gated by the same flag, so both appear or vanish
    // together.
    if (state.footerData.showFreestyleTip) {
        item { SpacerAfterExercises() }
        item { FreestyleFooter() }
    }
    // The invite card is preceded by its own spacer item; dismissing it is expected to clear this
    // flag in state, which removes both items.
    if (state.footerData.showInviteFriendCta) {
        item { SpacerTop() }
        item { InviteFriendsPromotionItem(onInviteFriendClick, onDismissInviteFriend) }
    }
    // A null instructions value hides the card and its spacer; a non-null value supplies the
    // numbers shown in its body.
    state.footerData.workoutInstructions?.let { instructions ->
        item { SpacerBeforeInstructions() }
        item { WorkoutInstructionsItem(instructions, onDismissWorkoutInstructions) }
    }
    val similarWorkouts = state.footerData.similarWorkouts
    // The local val allows the smart cast from a nullable list, and isNullOrEmpty treats null and
    // empty alike, so no title is shown above an empty carousel.
    if (!similarWorkouts.isNullOrEmpty()) {
        item { SpacerBeforeSimilar() }
        item { SimilarWorkoutsTitle() }
        item { SimilarWorkoutsItem(similarWorkouts, onSimilarWorkoutClick) }
    }
}

/**
 * Section heading placed before the exercise rows, indented to match the other content.
 */
@Composable
private fun ExercisesTitle() {
    Text(
        text = stringResource(R.string.exercises),
        modifier = Modifier.padding(horizontal = SevenSpacing.standard),
        style = MaterialTheme.typography.titleMedium
    )
}

@Composable
private fun SpacerAfterExercises() {
    Spacer(modifier = Modifier.height(SevenSpacing.standard))
}

/**
 * Secondary-coloured tip text, shown only when the footer data enables the freestyle tip.
 */
@Composable
private fun FreestyleFooter() {
    Text(
        text = stringResource(R.string.freestyle_tip),
        modifier = Modifier.padding(horizontal = SevenSpacing.standard),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium
    )
}

@Composable
private fun SpacerTop() {
    Spacer(modifier = Modifier.height(SevenSpacing.standard))
}

@Composable
private fun SpacerBeforeInstructions() {
    Spacer(modifier = Modifier.height(SevenSpacing.standard))
}

/**
 * Uses the larger XLarge gap, so the similar workouts section is set further apart than the other
 * footers, which use standard spacing.
 */
@Composable
private fun SpacerBeforeSimilar() {
    Spacer(modifier = Modifier.height(SevenSpacing.XLarge))
}

@Composable
private fun SimilarWorkoutsTitle() {
    Text(
        text = stringResource(R.string.similar_workouts),
        modifier = Modifier.padding(horizontal = SevenSpacing.standard),
        style = MaterialTheme.typography.titleMedium
    )
}

/**
 * The small spacer sits in the same lazy item as the header, so the gap scrolls and is recycled
 * together with it.
 */
@Composable
private fun WorkoutHeaderItem(
    state: WorkoutDetailsViewModel.WorkoutDetailsState
) {
    val modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = SevenSpacing.standard)
    WorkoutHeader(state.headerModel, modifier)
    Spacer(modifier = Modifier.height(SevenSpacing.small))
}

/**
 * The description comes from workoutData; the trailing standard spacer belongs to this item, so it
 * separates the description from whatever row follows.
 */
@Composable
private fun WorkoutDescriptionItem(
    state: WorkoutDetailsViewModel.WorkoutDetailsState
) {
    val modifier = Modifier.padding(horizontal = SevenSpacing.standard)
    Text(
        text = state.workoutData.description,
        modifier = modifier,
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodyLarge
    )
    Spacer(modifier = Modifier.height(SevenSpacing.standard))
}

/**
 * buttonTitle is a string resource id resolved here, and the icon resource is passed through
 * unchanged; the button fills the padded Box width.
 */
@Composable
private fun StartWorkoutButtonItem(
    state: WorkoutDetailsViewModel.WorkoutDetailsState,
    onCallToActionClick: () -> Unit
) {
    val modifier = Modifier.padding(horizontal = SevenSpacing.standard)
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        SevenButtonRegular(
            text = stringResource(id = state.buttonTitle),
            iconResource = state.icon,
            onClick = onCallToActionClick,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * The XLarge spacer is emitted inside this item, so it is only present when config items exist.
 * Each entry gets weight(1f), so the width is split equally; three items each take a third of the
 * padded row. Tapping an entry reports that exact model to the callback.
 */
@Composable
private fun WorkoutConfigItems(
    list: ImmutableList<ConfigItemModel>,
    onWorkoutConfigItemClick: (ConfigItemModel) -> Unit
) {
    Spacer(modifier = Modifier.height(SevenSpacing.XLarge))
    val configItemsModifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = SevenSpacing.standard)
    Row(
        modifier = configItemsModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        list.forEach { item ->
            val itemModifier = Modifier.weight(1f)
            WorkoutConfigItem(
                model = item,
                modifier = itemModifier.clickable { onWorkoutConfigItemClick(item) }
            )
        }
    }
}

/**
 * The LazyItemScope receiver is needed for animateItem, which animates the card's placement when
 * the item is added or removed. PromotionCard callbacks receive a PromotionCardType that is
 * ignored here. Each adapter lambda is remembered against its callback, so a new lambda is only
 * created when the callback changes.
 */
@Composable
private fun LazyItemScope.InviteFriendsPromotionItem(
    onInviteFriendClick: () -> Unit,
    onDismissInviteFriend: () -> Unit
) {
    val modifier = Modifier
        .fillMaxWidth()
        .padding(start = SevenSpacing.standard, end = SevenSpacing.standard)
        .animateItem()
    PromotionCard(
        modifier = modifier,
        titleText = stringResource(id = R.string.invite_your_friends),
        subtitleText = stringResource(id = R.string.invite_your_friends_desc),
        promptType = PromotionCardType.INVITE_YOUR_FRIEND,
        onCardClicked = remember(onInviteFriendClick) {
            { _: PromotionCardType -> onInviteFriendClick() }
        },
        onDismissClicked = remember(onDismissInviteFriend) {
            { _: PromotionCardType -> onDismissInviteFriend() }
        }
    )
}

/**
 * animateItem again needs LazyItemScope, so the card animates when the instructions footer appears
 * or is dismissed.
 */
@Composable
private fun LazyItemScope.WorkoutInstructionsItem(
    instructions: WorkoutDetailsViewModel.WorkoutFooterData.WorkoutInstructions,
    onDismiss: () -> Unit
) {
    val modifier = Modifier
        .padding(horizontal = SevenSpacing.standard)
        .animateItem()
    DismissableCard(
        title = stringResource(R.string.how_to_do_workout),
        body = stringResource(
            R.string.workout_learn_message,
            instructions.exerciseCount,
            instructions.exerciseTime,
            instructions.restTime
        ),
        onDismiss = onDismiss,
        modifier = modifier
    )
}

/**
 * Horizontal padding is given as contentPadding, so the first and last cards are inset but the row
 * can still scroll edge to edge.
 */
@Composable
private fun SimilarWorkoutsItem(
    list: List<WorkoutType>,
    onSimilarWorkoutClick: (WorkoutType) -> Unit
) {
    LazyRow(contentPadding = PaddingValues(horizontal = SevenSpacing.standard)) {
        buildSimilarWorkoutItems(
            list = list,
            onSimilarWorkoutClick = onSimilarWorkoutClick
        )
    }
}

/**
 * One lazy item per workout, with no key; the click lambda captures that item's WorkoutType and
 * passes it back.
 */
private fun LazyListScope.buildSimilarWorkoutItems(
    list: List<WorkoutType>,
    onSimilarWorkoutClick: (WorkoutType) -> Unit
) {
    items(list) { workout ->
        SimilarWorkoutItem(
            workout = workout,
            onClick = { onSimilarWorkoutClick(workout) }
        )
    }
}

/**
 * Stateless screen that renders purely from state and reports interactions through the callbacks,
 * which keeps it usable from previews.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WorkoutDetailsScreen(
    state: WorkoutDetailsViewModel.WorkoutDetailsState,
    showBackArrow: Boolean,
    onExerciseClick: (ExerciseListModel) -> Unit,
    onCallToActionClick: () -> Unit,
    onSimilarWorkoutClick: (WorkoutType) -> Unit,
    onInviteFriendClick: () -> Unit,
    onDismissInviteFriend: () -> Unit,
    onDismissWorkoutInstructions: () -> Unit,
    onWorkoutConfigItemClick: (ConfigItemModel) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The shake listener is composed only while the state carries a handler; when the field
    // becomes null, ShakeEffect leaves the composition.
    state.onShakeEvent?.let { ShakeEffect(onEvent = it) }
    // With enterAlways, the top bar collapses as content scrolls up and reappears on any downward
    // scroll, not only when back at the top.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    Scaffold(
        modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            WorkoutDetailsTopBar(
                scrollBehavior = scrollBehavior,
                showBackArrow = showBackArrow,
                onBack = onBack
            )
        }
    ) { padding ->
        WorkoutDetailsContent(
            state = state,
            onCallToActionClick = onCallToActionClick,
            onWorkoutConfigItemClick = onWorkoutConfigItemClick,
            onExerciseClick = onExerciseClick,
            onInviteFriendClick = onInviteFriendClick,
            onDismissInviteFriend = onDismissInviteFriend,
            onDismissWorkoutInstructions = onDismissWorkoutInstructions,
            onSimilarWorkoutClick = onSimilarWorkoutClick,
            paddingValues = padding
        )
    }
}

/**
 * Model-bound entry point: Koin supplies the view model by default, and the host supplies the back
 * action plus presenters for bottom sheets and the join dialog.
 */
@Composable
fun WorkoutDetailsScreen(
    showBackArrow: Boolean,
    onBack: () -> Unit,
    showBottomSheet: (WorkoutDetailsViewModel.BottomSheet) -> Unit,
    showJoinSevenClubDialog: (onShown: () -> Unit) -> Unit,
    modifier: Modifier = Modifier,
    model: WorkoutDetailsViewModel = koinViewModel()
) {
    // The activity is null when the host is not a BaseActivity; every effect that needs it is then
    // skipped through the safe calls below.
    val activity = LocalActivity.current as? BaseActivity
    // Remembered against the activity and both host callbacks, so the collector is rebuilt
    // whenever any of them changes and never calls a stale one.
    val effectCollector: suspend (WorkoutDetailsViewModel.Effect) -> Unit =
        remember(activity, showBottomSheet, showJoinSevenClubDialog) {
            { effect: WorkoutDetailsViewModel.Effect ->
                when (effect) {
                    // Opens the referrals screen inside WorkoutBrowsableActivity.
                    WorkoutDetailsViewModel.Effect.NavigateToInviteFriend -> {
                        activity?.let {
                            WorkoutBrowsableActivity.startActivity(
                                it,
                                InnerFragmentType.REFERRALS
                            )
                        }
                    }

                    is WorkoutDetailsViewModel.Effect.OpenWorkout -> {
                        // Opens another workout, passing on the referrer carried by the effect.
                        activity?.openWorkout(
                            effect.workout,
                            effect.referrer
                        )
                    }

                    is WorkoutDetailsViewModel.Effect.ShowBottomSheet -> {
                        // Bottom sheets and the join dialog are delegated to the host rather than
                        // the activity, so they still run when the activity cast failed.
                        showBottomSheet(effect.bottomSheet)
                    }

                    is WorkoutDetailsViewModel.Effect.ShowJoinSevenClubDialog -> {
                        showJoinSevenClubDialog(effect.onShown)
                    }

                    is WorkoutDetailsViewModel.Effect.StartWorkout -> {
                        // Regular start, tagged with the workout-button trigger and the effect's
                        // referrer.
                        activity?.startWorkout(
                            effect.workout,
                            WorkoutStartTapped.TriggerType.WORKOUT_BUTTON,
                            effect.referrer
                        )
                    }

                    is WorkoutDetailsViewModel.Effect.StartArenaWorkout -> {
                        // Same trigger as a regular start, but this overload also passes the arena
                        // state ahead of the workout.
                        activity?.startWorkout(
                            effect.arenaState,
                            effect.workout,
                            WorkoutStartTapped.TriggerType.WORKOUT_BUTTON,
                            effect.referrer
                        )
                    }

                    is WorkoutDetailsViewModel.Effect.StartPlan -> {
                        // Unlike the other starts, this one ignores any referrer on the effect and
                        // always reports PLAN_DETAILS with Referrer.WORKOUT_DETAILS.
                        activity?.startPlan(
                            effect.plan,
                            effect.workout,
                            WorkoutStartTapped.TriggerType.PLAN_DETAILS,
                            Referrer.WORKOUT_DETAILS
                        )
                    }

                    is WorkoutDetailsViewModel.Effect.StartInstructorWorkout -> {
                        // Same call as a regular start, but tagged with the instructor-challenge
                        // trigger.
                        activity?.startWorkout(
                            effect.workout,
                            WorkoutStartTapped.TriggerType.INSTRUCTOR_CHALLENGE,
                            effect.referrer
                        )
                    }

                    WorkoutDetailsViewModel.Effect.HandleExercisesStillDownloading -> {
                        activity?.handleExercisesStillDownloading()
                    }

                    is WorkoutDetailsViewModel.Effect.NavigateToSevenClubInfo -> {
                        activity?.let {
                            // Opens the club info page, passing the effect's referrer and workout.
                            SevenClubInfoStarter.openSevenClubInfoPage(
                                it,
                                effect.referrer,
                                effect.workout
                            )
                        }
                    }

                    WorkoutDetailsViewModel.Effect.ShowNotEnoughExercisesToast -> {
                        activity?.showNotEnoughExercisesToast()
                    }

                    is WorkoutDetailsViewModel.Effect.NavigateToExerciseDetails -> {
                        activity?.let {
                            // The exercise list travels as a JSON string of ids, with the index
                            // and name of the tapped exercise.
                            WorkoutBrowsableActivity.startActivity(
                                it,
                                InnerFragmentType.EXERCISE_DETAILS,
                                effect.exerciseIdsJson,
                                effect.exerciseIndex,
                                effect.exerciseName
                            )
                        }
                    }

                }
            }
        }
    // Called before the state null check below, so effects are wired up even on compositions that
    // draw nothing.
    ViewModelEffectEffect(model.effects, onEvent = effectCollector)

    // Collects uiState only while the lifecycle is at least STARTED; the state is nullable until
    // the model has produced one.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // Nothing is drawn until the view model has produced a state
    val state = uiState ?: return
    // Method references are remembered against the model, so the same function instances are
    // passed on each recomposition and child composables can skip when nothing else changed.
    val onExerciseClick = remember(model) { model::onExerciseClicked }
    val onCallToActionClick = remember(model) { model::startWorkout }
    val onInviteFriendClick = remember(model) { model::onInviteFriendCtaClicked }
    val onDismissInviteFriend = remember(model) { model::onDismissInviteFriendCta }
    val onDismissWorkoutInstructions =
        remember(model) { model::onHideWorkoutInstructionsClicked }
    val onSimilarWorkoutClick = remember(model) { model::onSimilarWorkoutClicked }
    val onWorkoutConfigItemClick = remember(model) { model::onConfigItemClicked }

    // Delegates all drawing to the stateless overload with the non-null state.
    WorkoutDetailsScreen(
        state = state,
        showBackArrow = showBackArrow,
        onExerciseClick = onExerciseClick,
        onCallToActionClick = onCallToActionClick,
        onSimilarWorkoutClick = onSimilarWorkoutClick,
        onInviteFriendClick = onInviteFriendClick,
        onDismissInviteFriend = onDismissInviteFriend,
        onDismissWorkoutInstructions = onDismissWorkoutInstructions,
        onWorkoutConfigItemClick = onWorkoutConfigItemClick,
        onBack = onBack,
        modifier = modifier
    )
}

/**
 * Renders one preview per state supplied by WorkoutDetailsStateProvider, wrapped in the app theme.
 */
@Preview
@Composable
fun WorkoutListScreen_Preview(
    @PreviewParameter(WorkoutDetailsStateProvider::class) workoutDetailsState: WorkoutDetailsViewModel.WorkoutDetailsState
) {
    SevenTheme {
        WorkoutListPreviewContent(state = workoutDetailsState)
    }
}

/**
 * Every callback is a no-op and showBackArrow is false, so the preview shows the Close icon.
 */
@Composable
private fun WorkoutListPreviewContent(state: WorkoutDetailsViewModel.WorkoutDetailsState) {
    WorkoutDetailsScreen(
        state = state,
        showBackArrow = false,
        onExerciseClick = {},
        onCallToActionClick = {},
        onSimilarWorkoutClick = {},
        onInviteFriendClick = {},
        onDismissInviteFriend = {},
        onDismissWorkoutInstructions = {},
        onWorkoutConfigItemClick = {},
        onBack = {}
    )
}
