/*
 * Instructor details in two layers. InstructorDetailsScreen wires up the view model, the lifecycle
 * and one-shot effects, while InstructorDetailsContent only renders an InstructorsDetailUiState.
 * User input leaves the content as InstructorDetailsAction values. The screen handles OnBackAction
 * itself and forwards every other action to handleAction, whose results come back as a new state
 * or as an effect. InfoSection gives the About and Challenge blocks the same label-over-body
 * layout.
 */
package com.zenveria.seven.legacy.ui.screens.instructordetails

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation3.runtime.NavKey
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.activity.compose.AppRoute
import com.zenveria.seven.legacy.ui.activity.compose.Navigator
import com.zenveria.seven.legacy.ui.compose.extensions.SingleEventEffect
import com.zenveria.seven.legacy.ui.screens.instructordetails.component.InstructorHeader
import com.zenveria.seven.legacy.ui.screens.instructordetails.model.InstructorDetailsAction
import com.zenveria.seven.legacy.ui.screens.instructordetails.model.InstructorDetailsUiEffect
import com.zenveria.seven.legacy.ui.screens.instructordetails.model.InstructorsDetailUiState
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.viewmodels.Referrer
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * One instructor: header with the listen button, name, the select / challenge button, the
 * description and, while not earned, the challenge workout. Data is refreshed on every resume.
 * onNavigate opens a screen on the back stack that shows this one (the app-wide Navigator hands a
 * route to whichever navigation activity collects it first).
 */
@Composable
fun InstructorDetailsScreen(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: InstructorDetailsViewModel = koinViewModel(),
    onNavigate: (NavKey) -> Unit = koinInject<Navigator>()::navigateTo
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED. When the
    // screen becomes visible again, it simply shows the latest state.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Keyed on viewModel, so the effect restarts only if a different view model instance is
    // passed. Otherwise refreshData runs on every ON_RESUME, including the first one.
    LifecycleResumeEffect(viewModel) {
        viewModel.refreshData()
        // LifecycleResumeEffect requires the block to end with onPauseOrDispose. It is left empty
        // because nothing started on resume needs undoing.
        onPauseOrDispose { }
    }

    // Only the workout effect goes beyond redrawing: its localId becomes a WorkoutDetails route
    // tagged with Referrer.INSTRUCTOR_DETAILS, and that route is passed to onNavigate.
    viewModel.effects.SingleEventEffect { effect ->
        when (effect) {
            // The state's isSelected already shows the selection.
            InstructorDetailsUiEffect.InstructorSelected -> Unit
            is InstructorDetailsUiEffect.NavigateToInstructorWorkout ->
                onNavigate(AppRoute.WorkoutDetails(effect.localId, Referrer.INSTRUCTOR_DETAILS))
        }
    }

    // Back is handled here rather than in the view model, so handleAction never receives
    // OnBackAction. The content and its top bar only emit actions and never navigate on their own.
    InstructorDetailsContent(
        state = state,
        onAction = { action ->
            if (action == InstructorDetailsAction.OnBackAction) onBack() else viewModel.handleAction(action)
        },
        modifier = modifier
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InstructorDetailsContent(
    state: InstructorsDetailUiState,
    onAction: (InstructorDetailsAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // The same scrollBehavior goes to nestedScroll on the Scaffold and to InstructorHeader, so
    // scrolling the list drives the header's collapse.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    // The list state also drives isNameScrolledAway. firstVisibleItemIndex stays 0 while any part
    // of the name item is on screen and becomes 1 once the button item is topmost. derivedStateOf
    // recomposes readers only when that boolean flips, not on every pixel scrolled.
    val listState = rememberLazyListState()
    // The name moves into the top bar once its item has scrolled away.
    val isNameScrolledAway = remember { derivedStateOf { listState.firstVisibleItemIndex > 0 } }
    val instructor = state.instructor

    // contentPadding takes the Scaffold's padding, so the first item starts below the top bar
    // while later items can still scroll under it.
    Scaffold(
        modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            InstructorHeader(
                instructor,
                false,
                isNameScrolledAway.value,
                { onAction(InstructorDetailsAction.OnBackAction) },
                { onAction(InstructorDetailsAction.OnListenClick) },
                scrollBehavior
            )
        }
    ) { paddingValues ->
        LazyColumn(
            state = listState,
            contentPadding = paddingValues,
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(SevenSpacing.large)
        ) {
            // The name must stay the first item. The index check above relies on item 0 being the
            // name.
            item {
                Text(
                    text = instructor.name,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineSmall,
                    modifier = Modifier.padding(top = SevenSpacing.large)
                )
            }
            item {
                // Same order as before: a running download, a missing download, the challenge,
                // then select / selected.
                val buttonText = when {
                    // Downloading wins over every other flag. For example, isDownloading true with
                    // isSelected true still shows downloading_dots.
                    state.isDownloading -> R.string.downloading_dots
                    !state.isDownloaded -> R.string.download
                    !state.isEarned -> R.string.start_challenge
                    !state.isSelected -> R.string.instructor_select
                    else -> R.string.instructor_selected
                }
                // The click always sends the same OnInstructorActionClick, whatever the label
                // says. Which of download, challenge or select happens is decided wherever that
                // action is handled. Example: downloaded, not earned and not selected shows
                // start_challenge with the button enabled.
                Button(
                    onClick = { onAction(InstructorDetailsAction.OnInstructorActionClick) },
                    enabled = !state.isDownloading && !state.isSelected
                ) {
                    Text(stringResource(buttonText))
                }
            }
            item {
                InfoSection(
                    label = stringResource(R.string.about),
                    content = instructor.description
                )
            }
            // workout is read into a local so that the null check below smart-casts it inside the
            // item lambda.
            val workout = state.associatedWorkout
            // The challenge block is dropped once the instructor is earned. It is also dropped
            // when no associated workout is known, even if the instructor is not yet earned.
            if (!state.isEarned && workout != null) {
                item {
                    // getChallengeWorkoutDescription takes a Context, so the Context is read from
                    // the composition here.
                    val context = LocalContext.current
                    // A non-null customName is used as it is, and the resource is not looked up.
                    // The same name feeds both the challenge text and the list item's headline.
                    val workoutName = workout.customName ?: stringResource(workout.nameResId)
                    Column(verticalArrangement = Arrangement.spacedBy(SevenSpacing.medium)) {
                        InfoSection(
                            label = stringResource(R.string.challenge),
                            content = instructor.getChallengeWorkoutDescription(context, workoutName)
                        )
                        // The whole list item is clickable and sends OnWorkoutClick. The icon has
                        // no content description because the headline already names the workout.
                        ListItem(
                            headlineContent = { Text(workoutName) },
                            supportingContent = { Text(stringResource(workout.category.title)) },
                            leadingContent = {
                                Image(
                                    painter = painterResource(workout.iconResId),
                                    contentDescription = null,
                                    modifier = Modifier.size(56.dp)
                                )
                            },
                            modifier = Modifier
                                .padding(horizontal = SevenSpacing.standard)
                                .clickable { onAction(InstructorDetailsAction.OnWorkoutClick) }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Label above body text, padded to the standard horizontal spacing. fillMaxWidth makes the text
 * start-aligned inside that padding instead of centred by the LazyColumn's horizontal alignment.
 */
@Composable
private fun InfoSection(label: String, content: String) {
    Column(
        verticalArrangement = Arrangement.spacedBy(SevenSpacing.XXSmall),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = SevenSpacing.standard)
    ) {
        Text(text = label, style = MaterialTheme.typography.titleLarge)
        Text(text = content, style = MaterialTheme.typography.bodyMedium)
    }
}
