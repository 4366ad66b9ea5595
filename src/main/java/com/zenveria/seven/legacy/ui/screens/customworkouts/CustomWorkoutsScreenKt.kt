/*
 * Renders a scrollable list of custom workouts under a collapsing large top app bar whose colors
 * switch on whether the list sits exactly at its top. The data-based overload is stateless: it
 * draws a data snapshot and reports clicks through callbacks. The view-model overload collects the
 * data state flow and sends clicks to the view model. Navigation happens only when the view model
 * emits an effect, which the handler turns into a WorkoutBrowsableActivity launch. WorkoutItem
 * draws each row, and the preview renders the stateless overload with provider data.
 */
package com.zenveria.seven.legacy.ui.screens.customworkouts

import androidx.activity.compose.LocalActivity
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.compose.extensions.LightStatusBarEffect
import com.zenveria.seven.legacy.ui.compose.extensions.SingleEventEffect
import com.zenveria.seven.ui.customview.profile.DownloadableImage
import com.zenveria.seven.ui.customview.profile.UserAvatar
import com.zenveria.seven.ui.screens.customworkouts.CustomWorkoutsPreviewParameterProvider
import com.zenveria.seven.util.PhotoHandler
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.viewmodels.Referrer

/**
 * Main composable for displaying custom workouts.
 * Accepts data and action handlers as parameters.
 *
 * @param data The data to display
 * @param onAddWorkoutClick Callback when the add workout button is clicked
 * @param onWorkoutClick Callback when a workout is clicked (template ID, is AI)
 * @param onNavigateBack Callback when the back button is clicked
 * @param modifier Modifier for the screen
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomWorkoutsScreen(
    data: CustomWorkoutsViewModel.CustomWorkoutsData,
    onAddWorkoutClick: () -> Unit,
    onWorkoutClick: (templateId: String, isAi: Boolean) -> Unit,
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Pure UI state (scroll → header styling)
    val listState = rememberLazyListState()
    // True only when the first item is at index 0 with zero offset. Scrolling one pixel into the
    // create button gives offset 1 and flips it to false. Wrapping derivedStateOf in remember
    // means readers recompose only when this boolean changes, not on every scroll frame.
    val isScrolledToTop by remember {
        derivedStateOf { listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0 }
    }
    // With exit-until-collapsed, the large bar shrinks to its collapsed height as the content
    // scrolls up. It only receives scroll deltas because the Scaffold modifier below attaches its
    // nestedScrollConnection.
    val topAppBarScrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    // The color animates between onBackground at the top and onPrimary once scrolled, instead of
    // snapping. This one value tints the title, the back icon and every bar content color, so they
    // all move together.
    val titleColor by animateColorAsState(
        targetValue = if (isScrolledToTop) MaterialTheme.colorScheme.onBackground else MaterialTheme.colorScheme.onPrimary
    )
    // The same color is used for the expanded and scrolled container. It follows the same flag as
    // the title color, so the background switches to primary together with the title and icons.
    val topBarContainerColor by animateColorAsState(
        targetValue = if (isScrolledToTop) MaterialTheme.colorScheme.surfaceContainerHigh else MaterialTheme.colorScheme.primary
    )
    // Takes the same top-of-list flag that drives the bar colors, so the status bar effect changes
    // on the same scroll condition.
    LightStatusBarEffect(isScrolledToTop)

    // Attaching the nested scroll connection here lets the LazyColumn's scroll reach the top bar
    // behavior; without it the large bar would never collapse.
    Scaffold(
        modifier = modifier.nestedScroll(topAppBarScrollBehavior.nestedScrollConnection),
        topBar = {
            LargeTopAppBar(
                title = {
                    Text(
                        text = stringResource(R.string.custom_workouts),
                        color = titleColor,
                        style = MaterialTheme.typography.headlineMedium
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        // The tint is set directly as well as through navigationIconContentColor,
                        // so the icon follows the animated color either way.
                        Icon(
                            imageVector = Icons.Filled.ArrowBack,
                            // Localized accessibility description
                            contentDescription = stringResource(R.string.cd_navigate_back),
                            tint = titleColor
                        )
                    }
                },
                colors = TopAppBarDefaults.largeTopAppBarColors(
                    containerColor = topBarContainerColor,
                    scrolledContainerColor = topBarContainerColor,
                    titleContentColor = titleColor,
                    navigationIconContentColor = titleColor,
                    actionIconContentColor = titleColor
                ),
                scrollBehavior = topAppBarScrollBehavior
            )
        },
    ) { paddingValues ->
        LazyColumn(
            state = listState,
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = SevenSpacing.standard)
        ) {
            // Create Workout Button with Icon
            item {
                // The create button is the list's first item, so it scrolls away with the
                // workouts, and scrolling it even partly off changes isScrolledToTop.
                Button(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = SevenSpacing.small),
                    onClick = onAddWorkoutClick
                ) {
                    // No content description, because the text beside it already labels the button
                    // for accessibility.
                    Icon(imageVector = Icons.Filled.Add, contentDescription = null)
                    Text(text = stringResource(R.string.create_workout))
                }
            }

            // Workout list
            items(data.workouts, { item -> item.workoutID }) { item ->
                WorkoutItem(
                    item = item,
                    modifier = Modifier
                        .clickable(onClick = { onWorkoutClick(item.workoutID, item.isCreatedByUser) })
                )
            }

            // A trailing spacer item adds a small gap below the last workout row.
            item { Spacer(modifier = Modifier.height(SevenSpacing.xSmall)) }
        }

        // Status bar spacer over the scaffold's content
        Spacer(modifier = Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
    }
}

/**
 * Overload that collects state and effects from the view model
 * and delegates to the data-based composable.
 */
@Composable
fun CustomWorkoutsScreen(
    viewModel: CustomWorkoutsViewModel,
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // LocalActivity gives a nullable activity. Each effect branch below uses a safe call, so when
    // no activity is present the effect is dropped without navigating.
    val context = LocalActivity.current
    // collectAsState with no initial value reads the state flow's current value. Each new emission
    // recomposes the stateless screen with the new snapshot.
    val data by viewModel.customWorkoutsData.collectAsState()
    
    // One-off effects from the view model, handled directly in the view
    val effectHandler: suspend (CustomWorkoutsViewModel.CustomWorkoutsEffect) -> Unit = remember(context) {
        { effect ->
            when (effect) {
                // This branch matches without `is`, so this effect is a singleton. It opens the
                // CUSTOM_ADD_EXERCISES screen with the string "true" as its argument.
                CustomWorkoutsViewModel.CustomWorkoutsEffect.NavigateToAddWorkout -> {
                    context?.let {
                        WorkoutBrowsableActivity.startActivity(it, InnerFragmentType.CUSTOM_ADD_EXERCISES, "true")
                    }
                    // The explicit Unit makes the branch yield Unit rather than the nullable
                    // result of the safe-call let.
                    Unit
                }
                is CustomWorkoutsViewModel.CustomWorkoutsEffect.NavigateToOtherCustomWorkout -> {
                    context?.let {
                        // Opens the CUSTOM_WORKOUT screen, keyed by the effect's remote id.
                        WorkoutBrowsableActivity.startActivity(it, InnerFragmentType.CUSTOM_WORKOUT, effect.remoteId)
                    }
                    Unit
                }
                is CustomWorkoutsViewModel.CustomWorkoutsEffect.NavigateToUserCreatedWorkout -> {
                    context?.let {
                        // Opens MY_CUSTOM_WORKOUT by the effect's local id. It also passes the
                        // referrer value for this list, so the opened screen receives where it was
                        // launched from.
                        WorkoutBrowsableActivity.startActivity(
                            it,
                            InnerFragmentType.MY_CUSTOM_WORKOUT,
                            effect.localId,
                            Referrer.CUSTOM_WORKOUTS_LIST.value
                        )
                    }
                    Unit
                }
            }
        }
    }

    // The handler is remembered with context as its key, so a new lambda is built only when the
    // activity changes, not on every recomposition.
    SingleEventEffect(
        sideEffect = viewModel.effects,
        effectHandler = effectHandler
    )

    // The click callbacks are view model method references, so taps never navigate directly. Any
    // navigation comes back through the effects handled above.
    CustomWorkoutsScreen(
        data = data,
        onAddWorkoutClick = viewModel::onAddWorkoutClicked,
        onWorkoutClick = viewModel::onWorkoutClicked,
        onNavigateBack = onNavigateBack,
        modifier = modifier
    )
}

/**
 * PreviewLightDark renders both light and dark variants, once for each data value the parameter
 * provider supplies.
 */
@PreviewLightDark
@Composable
fun CustomWorkoutsScreen_Preview(
    @PreviewParameter(CustomWorkoutsPreviewParameterProvider::class) data: CustomWorkoutsViewModel.CustomWorkoutsData
) {
    // Wrapping the preview in SevenTheme makes MaterialTheme colors and typography resolve to the
    // app theme. The stateless overload needs no view model or activity, which is why it can be
    // previewed.
    SevenTheme {
        CustomWorkoutsScreen(
            data = data,
            onAddWorkoutClick = {},
            onWorkoutClick = { _, _ -> },
            onNavigateBack = {}
        )
    }
}

/**
 * Pure UI component for displaying a single workout item.
 */
@Composable
fun WorkoutItem(
    item: CustomWorkoutsViewModel.CustomWorkoutItem,
    modifier: Modifier = Modifier
) {
    // The row is at least 68dp tall so that it fits the 44dp image plus vertical padding. The
    // caller's modifier comes first, so the clickable it carries covers the whole padded row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 68.dp)
            .padding(
                horizontal = SevenSpacing.standard,
                vertical = SevenSpacing.XXSmall
            ),
        horizontalArrangement = Arrangement.Absolute.spacedBy(SevenSpacing.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Image with user avatar overlay
        Box {
            // Main image (44x44)
            DownloadableImage(
                modifier = Modifier.size(44.dp),
                imageName = item.image,
                type = PhotoHandler.PhotoType.CUSTOM_WORKOUT_IMAGE
            )

            // Avatar overlay (16x16, bottom-right) - only shown for workouts not created by the user
            if (!item.isCreatedByUser) {
                // The avatar is shown only for workouts the user did not create, drawn 16dp at the
                // image's bottom-end corner. For the user's own workouts, avatarImage is never
                // read.
                UserAvatar(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .size(16.dp),
                    imageName = item.avatarImage
                )
            }
        }

        // Text column (title + subtitle)
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title
            Text(
                text = item.title,
                style = MaterialTheme.typography.bodyLarge
            )

            // Exercise count subtitle
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.num_exercises, item.exerciseCount),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
