/*
 * Shows the custom workouts list under a collapsing header and turns view model effects into
 * WorkoutBrowsableActivity launches. The stateful CustomWorkoutsScreen collects customWorkoutsData
 * as Compose state, maps each navigation effect to an activity launch, and passes the data and
 * view model callbacks to the stateless overload. The stateless overload shows either a LazyColumn
 * of WorkoutItem rows ending in a create row, or a Comic empty state, depending on
 * state.hasCustomWorkouts. One scroll flag drives the back-icon tint and the status bar style, and
 * the large top bar collapses through a nested scroll connection on the Scaffold.
 */
package com.zenveria.seven.ui.screens.customworkouts

import androidx.activity.compose.LocalActivity
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat

import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.compose.components.ClipToSmallestLayout
import com.zenveria.seven.ui.compose.components.HeaderImage
import com.zenveria.seven.legacy.ui.compose.extensions.LightStatusBarEffect
import com.zenveria.seven.legacy.ui.screens.customworkouts.CustomWorkoutsViewModel
import com.zenveria.seven.ui.compose.extensions.ViewModelEffectEffect
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.ui.customview.comic.Comic
import com.zenveria.seven.ui.customview.profile.DownloadableImage
import com.zenveria.seven.ui.customview.profile.UserAvatar
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.util.PhotoHandler

import kotlinx.collections.immutable.persistentListOf

@Composable
fun CustomWorkoutsScreen(
    viewModel: CustomWorkoutsViewModel,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // LocalActivity can be null, and each effect branch below uses activity?.let, so an effect
    // that arrives without a hosting activity is dropped without launching anything.
    val activity = LocalActivity.current
    // Each new value of customWorkoutsData recomposes this screen and reaches the stateless
    // overload as its state.
    val data by viewModel.customWorkoutsData.collectAsState()
    // Every effect handled here leads to one WorkoutBrowsableActivity launch, and each of the
    // three effect kinds picks a different InnerFragmentType.
    com.zenveria.seven.ui.compose.extensions.ViewModelEffectEffect(viewModel.effects) { effect ->
        when (effect) {
            CustomWorkoutsViewModel.CustomWorkoutsEffect.NavigateToAddWorkout -> activity?.let {
                // The add flow passes the literal string "true" as the third argument, where the
                // other two branches pass a workout id.
                WorkoutBrowsableActivity.startActivity(
                    it,
                    InnerFragmentType.CUSTOM_ADD_EXERCISES,
                    "true"
                )
            }

            is CustomWorkoutsViewModel.CustomWorkoutsEffect.NavigateToOtherCustomWorkout -> activity?.let {
                // Workouts not created by the user open by their remoteId.
                WorkoutBrowsableActivity.startActivity(
                    it,
                    InnerFragmentType.CUSTOM_WORKOUT,
                    effect.remoteId
                )
            }

            is CustomWorkoutsViewModel.CustomWorkoutsEffect.NavigateToUserCreatedWorkout -> activity?.let {
                // User-created workouts open by their localId and also pass
                // Referrer.CUSTOM_WORKOUTS_LIST.value as a fourth argument, which the other
                // branches do not pass.
                WorkoutBrowsableActivity.startActivity(
                    it,
                    InnerFragmentType.MY_CUSTOM_WORKOUT,
                    effect.localId,
                    Referrer.CUSTOM_WORKOUTS_LIST.value
                )
            }
        }
    }

    // Hands off to the stateless overload, with view model method references as the callbacks, so
    // onWorkoutClicked receives the id and isCreatedByUser flag of the tapped row.
    CustomWorkoutsScreen(
        state = data,
        onAddWorkoutClick = viewModel::onAddWorkoutClicked,
        onWorkoutClick = viewModel::onWorkoutClicked,
        onBack = onBack,
        modifier = modifier
    )
}

/**
 * Stateless layout driven only by state and callbacks, which lets the preview below render it with
 * supplied data.
 */
@Composable
fun CustomWorkoutsScreen(
    state: CustomWorkoutsViewModel.CustomWorkoutsData,
    onAddWorkoutClick: () -> Unit,
    onWorkoutClick: (String, isCreatedByUser: Boolean) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The list state is created even for the empty-state branch, where nothing scrolls it, so
    // showAppTitle stays false there.
    val lazyListState = rememberLazyListState()
    // True once the list has scrolled away from its top
    val showAppTitle by remember {
        // derivedStateOf notifies readers only when the Boolean changes; for example, an offset
        // going from 0 to 12 px flips it once, and scrolling further on does not recompose its
        // readers again.
        derivedStateOf { lazyListState.firstVisibleItemIndex > 0 || lazyListState.firstVisibleItemScrollOffset > 0 }
    }
    // With exitUntilCollapsed, the bar shrinks from its expanded height as the content scrolls up
    // and grows back only once the content returns to its top.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    // The back icon tint fades between onPrimary, used over the header image, and onBackground,
    // used once the list has scrolled, so the arrow stays visible against the bar's changing
    // background.
    val titleStartColor by animateColorAsState(
        targetValue = if (showAppTitle) {
            MaterialTheme.colorScheme.onBackground
        } else {
            MaterialTheme.colorScheme.onPrimary
        }
    )
    // Read here in composable scope so the same theme color feeds both the transparent and the
    // scrolled container colors below.
    val surfaceContainerHighBackground = MaterialTheme.colorScheme.surfaceContainerHigh

    // The status bar style follows the same scroll flag as the icon tint, so the two switch
    // together.
    LightStatusBarEffect(
        useLightBg = showAppTitle
    )

    // The nested scroll connection passes the LazyColumn's scroll deltas to scrollBehavior;
    // without it the large bar would never collapse.
    Scaffold(
        modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            ClipToSmallestLayout {
                val context = LocalContext.current
                // The two gradient colors are resolved from resources once and kept as a
                // persistent list for HeaderImage.
                val background = remember {
                    persistentListOf(
                        Color(ContextCompat.getColor(context, R.color.custom_made_start)),
                        Color(ContextCompat.getColor(context, R.color.custom_made_end))
                    )
                }
                // The header image fills the full height that ClipToSmallestLayout gives its
                // content, so it spans the whole expanded bar area.
                HeaderImage(
                    modifier = Modifier.fillMaxHeight(),
                    list = background,
                    content = {
                        Image(
                            painter = painterResource(id = R.drawable.icon_banner_custom_color),
                            contentDescription = null
                        )
                    }
                )
                // The container is fully transparent (alpha 0) while expanded, so the header image
                // shows through, and it becomes solid surfaceContainerHigh once content scrolls
                // under it.
                LargeTopAppBar(
                    title = {
                        Text(
                            text = stringResource(id = R.string.custom_made),
                        )
                    },
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = stringResource(R.string.action_back),
                                tint = titleStartColor
                            )
                        }
                    },
                    expandedHeight = 218.dp,
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = surfaceContainerHighBackground.copy(alpha = 0F),
                        scrolledContainerColor = surfaceContainerHighBackground
                    ),
                    scrollBehavior = scrollBehavior
                )
            }
        },
    ) { innerPadding ->
        if (state.hasCustomWorkouts) {
            // innerPadding is applied as content padding, so the first items start below the top
            // bar but can still scroll beneath it.
            LazyColumn(
                state = lazyListState,
                contentPadding = innerPadding,
            ) {
                // A leading gap of standard spacing comes before the section header.
                item {
                    Spacer(Modifier.height(SevenSpacing.standard))
                }

                item {
                    Text(
                        text = stringResource(R.string.created_by_you),
                        style = MaterialTheme.typography.titleMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        modifier = Modifier.padding(
                            horizontal = SevenSpacing.standard,
                            vertical = SevenSpacing.mediumSmall
                        )
                    )
                }

                // Each row reports its own workoutID and isCreatedByUser flag to onWorkoutClick,
                // which decides which of the two workout effects follows.
                items(
                    state.workouts,
                ) { item ->
                    WorkoutItem(
                        item = item,
                        modifier = Modifier.clickable { onWorkoutClick(item.workoutID, item.isCreatedByUser) })
                }

                item {
                    // clickable comes before padding, so the whole row, padding included, is the
                    // tap target, with at least 56 dp of height.
                    Row(
                        horizontalArrangement = Arrangement.Absolute.spacedBy(SevenSpacing.small),
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .heightIn(min = 56.dp)
                            .fillMaxWidth()
                            .clickable(onClick = onAddWorkoutClick)
                            .padding(
                                horizontal = SevenSpacing.standard,
                                vertical = SevenSpacing.medium
                            )
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.icon_add_circle_filled),
                            contentDescription = null,
                            modifier = Modifier.size(SevenSpacing.large),
                            tint = MaterialTheme.colorScheme.primary
                        )

                        Text(
                            text = stringResource(id = R.string.create_a_workout),
                            style = MaterialTheme.typography.titleMedium,
                            color = MaterialTheme.colorScheme.primary
                        )
                    }
                }
            }
        } else {
            // Empty state, shown when hasCustomWorkouts is false; its button leads to the same
            // onAddWorkoutClick as the create row in the list.
            Column(
                modifier = Modifier.padding(innerPadding),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
            ) {
                // weight(1f) gives the Box the height left in the Column, which gives the bias
                // alignment below room to place the comic.
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier.weight(1f)
                ) {
                    // The bias centers the comic horizontally and places it above the vertical
                    // center: in a 1000 px box with a 400 px comic, the free 600 px gives a top
                    // offset of 600 / 2 × (1 − 0.6) = 120 px.
                    Comic(
                        title = stringResource(R.string.custom_made),
                        description = stringResource(R.string.workout_category_custom_description),
                        buttonLabel = stringResource(R.string.create_a_workout),
                        onButtonClick = onAddWorkoutClick,
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(BiasAlignment(0f, -0.6f))
                    )
                }
            }
        }
    }
}

/**
 * Renders the stateless screen inside SevenTheme once for each value the provider supplies, with
 * no-op callbacks.
 */
@Preview
@Composable
fun CustomWorkoutsScreen_Preview(
    @PreviewParameter(CustomWorkoutsPreviewParameterProvider::class)
    data: CustomWorkoutsViewModel.CustomWorkoutsData,
) {
    SevenTheme {
        CustomWorkoutsScreen(
            state = data,
            onAddWorkoutClick = {},
            onWorkoutClick = { _, _ -> },
            onBack = {}
        )
    }
}

/**
 * One list row: a 44 dp workout image, an optional creator avatar badge, then the title and
 * exercise count.
 */
@Composable
private fun WorkoutItem(
    item: CustomWorkoutsViewModel.CustomWorkoutItem,
    modifier: Modifier = Modifier,
) {
    Row(
        horizontalArrangement = Arrangement.Absolute.spacedBy(SevenSpacing.medium),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 68.dp)
            .padding(horizontal = SevenSpacing.standard, vertical = SevenSpacing.XXSmall)
    ) {
        // The Box stacks the avatar badge on top of the workout image, so it can be aligned to the
        // image's corner.
        Box(contentAlignment = Alignment.TopStart) {
            DownloadableImage(
                imageName = item.image,
                type = PhotoHandler.PhotoType.CUSTOM_WORKOUT_IMAGE,
                modifier = Modifier.size(44.dp)
            )

            // The 16 dp avatar badge, placed at the bottom-end corner of the image, appears only
            // for workouts not created by the user.
            if (item.isCreatedByUser.not()) {
                UserAvatar(
                    imageName = item.avatarImage,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .size(16.dp)
                )
            }
        }

        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                text = item.title,
                style = MaterialTheme.typography.bodyLarge
            )

            // The num_exercises string is formatted with item.exerciseCount as its argument.
            Text(
                text = stringResource(id = R.string.num_exercises, item.exerciseCount),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
