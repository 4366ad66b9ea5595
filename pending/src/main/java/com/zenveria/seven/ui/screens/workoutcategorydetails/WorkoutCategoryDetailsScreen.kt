/*
 * Shows the details of one workout category: a collapsing image header above a scrolling list with
 * the category's title, description, workout count and workouts. The first overload asks the view
 * model to fetch data for the given category and referrer, routes OpenWorkout effects to the
 * hosting BaseActivity, and renders nothing until the view model's categoryData LiveData holds a
 * value. It then hands that data to the second overload, which takes no view model and only draws
 * the ChallengesData it is given, so the preview can reuse it. In that overload, the list's scroll
 * state drives the status bar style, the back icon tint and the collapse of the top app bar.
 */
package com.zenveria.seven.ui.screens.workoutcategorydetails

import androidx.activity.compose.LocalActivity
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.compose.components.ClipToSmallestLayout
import com.zenveria.seven.ui.compose.components.HeaderImage
import com.zenveria.seven.legacy.ui.compose.extensions.LightStatusBarEffect
import com.zenveria.seven.ui.compose.extensions.ViewModelEffectEffect
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.ui.viewmodels.Referrer
import kotlinx.collections.immutable.toImmutableList
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun WorkoutCategoryDetailsScreen(
    modifier: Modifier = Modifier,
    categoryId: Int,
    referrer: Referrer,
    onBack: () -> Unit,
    viewModel: WorkoutCategoryDetailsViewModel = koinViewModel()
) {
    val resources = LocalResources.current
    // The effect is keyed on categoryId, referrer and resources, so fetchAllData runs again
    // whenever any of the three changes and not on every recomposition.
    LaunchedEffect(categoryId, referrer, resources) {
        viewModel.fetchAllData(categoryId, referrer, resources)
    }
    // This is a safe cast, so under a host activity that is not a BaseActivity, baseActivity is
    // null and OpenWorkout effects are ignored.
    val baseActivity = LocalActivity.current as? BaseActivity
    ViewModelEffectEffect(viewModel.effects) {
        when (it) {
            is WorkoutCategoryDetailsViewModel.Effect.OpenWorkout -> baseActivity?.openWorkout(
                it.workout,
                it.referrer
            )
        }
    }
    // observeAsState yields null until the LiveData first emits, which is what the early return
    // below relies on.
    val categoryData by viewModel.categoryData.observeAsState()
    // Nothing is shown until the category data has been loaded
    val workoutCategoryData = categoryData ?: return
    WorkoutCategoryDetailsScreen(
        challengesData = workoutCategoryData,
        onBack = onBack,
        modifier = modifier
    )
}

/**
 * This overload has no view model and no side effects of its own beyond the status bar effect, so
 * it can be previewed directly with sample ChallengesData.
 */
@Composable
fun WorkoutCategoryDetailsScreen(
    challengesData: WorkoutCategoryDetailsViewModel.ChallengesData,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    val state = rememberLazyListState()
    // derivedStateOf makes readers recompose only when the boolean flips, not on every scroll
    // pixel. For example, index 0 with offset 0 gives false, while index 0 with offset 5 or index
    // 1 with offset 0 gives true.
    val isScrolled by remember {
        derivedStateOf {
            state.firstVisibleItemIndex > 0 || state.firstVisibleItemScrollOffset > 0
        }
    }
    // This behavior collapses the large bar as content scrolls up. It only gets scroll events
    // because its nestedScrollConnection is attached to the Scaffold modifier below.
    val topAppBarScrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    // The back arrow uses onPrimary while the list is at the top and sits over the header image.
    // Once scrolled, it uses onBackground against the opaque bar, and the colour change is
    // animated.
    val iconColor by animateColorAsState(
        if (isScrolled) MaterialTheme.colorScheme.onBackground
        else MaterialTheme.colorScheme.onPrimary
    )

    // The same colour is used twice below: fully transparent as the expanded container and opaque
    // as the scrolled container, so the header image shows through only while the bar is expanded.
    val containerColor = MaterialTheme.colorScheme.surfaceContainerHigh
    // The status bar inset is added to the image height, so the image extends behind the status
    // bar while its visible part stays 218dp, the same as the bar's expandedHeight.
    val topPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

    // This switches to the light status bar style once the list has scrolled, matching the opaque
    // bar that then lies behind it.
    LightStatusBarEffect(useLightBg = isScrolled)

    Scaffold(
        modifier = modifier.nestedScroll(topAppBarScrollBehavior.nestedScrollConnection),
        topBar = {
            ClipToSmallestLayout {
                val context = LocalContext.current
                // The colour list is rebuilt only when workoutCategory changes. A colour id of 0
                // is treated as unset and dropped. With startColor set and endColor 0, the result
                // has one colour; with both 0, content becomes null instead of an empty list.
                val content = remember(challengesData.workoutCategory) {
                    val colorIds =
                        listOfNotNull(
                            challengesData.workoutCategory.startColor.takeIf { it != 0 },
                            challengesData.workoutCategory.endColor.takeIf { it != 0 },
                        )
                    // The ids are colour resource ids, resolved through context.getColor into
                    // Compose Color values.
                    colorIds.takeUnless { it.isEmpty() }?.map { Color(context.getColor(it)) }
                        ?.toImmutableList()
                }
                HeaderImage(
                    list = content,
                    content = {
                        Image(
                            painter = painterResource(challengesData.workoutCategory.getDetailCover(context)),
                            contentDescription = null,
                            modifier = Modifier
                                .height(218.dp + topPadding)
                                .align(Alignment.BottomCenter),
                            contentScale = ContentScale.Crop,
                        )
                    },
                )
                // The title is left empty, so the bar contributes only the back button and the
                // colour change from transparent to opaque as it collapses.
                LargeTopAppBar(
                    title = { },
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            // The tint is the animated iconColor, so it tracks isScrolled smoothly
                            // rather than jumping.
                            Icon(
                                imageVector = Icons.AutoMirrored.Default.ArrowBack,
                                contentDescription = stringResource(R.string.action_back),
                                tint = iconColor,
                            )
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = containerColor.copy(alpha = 0f),
                        scrolledContainerColor = containerColor
                    ),
                    scrollBehavior = topAppBarScrollBehavior,
                    expandedHeight = 218.dp,
                )
            }
        },
        content = { paddingValues ->
            LazyColumn(
                state = state,
                contentPadding = paddingValues,
                content = {
                    item {
                        // The first list item is a centred header with the category's title and
                        // description, spaced XXSmall apart.
                        Column(
                            modifier = Modifier.padding(SevenSpacing.standard),
                            verticalArrangement = Arrangement.spacedBy(SevenSpacing.XXSmall),
                        ) {
                            Text(
                                modifier = Modifier.fillMaxWidth(),
                                text = stringResource(challengesData.workoutCategory.title),
                                fontWeight = FontWeight.Medium,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.titleLarge,
                            )
                            Text(
                                modifier = Modifier.fillMaxWidth(),
                                text = stringResource(challengesData.workoutCategory.description),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                    }
                    item {
                        // The count is passed twice to pluralStringResource: once to pick the
                        // plural form and once as the format argument. The workout items after
                        // this one are keyed by name, and duplicate keys are not allowed in a
                        // LazyColumn, so workout names must be unique within the list.
                        Text(
                            modifier = Modifier.padding(
                                horizontal = SevenSpacing.standard,
                                vertical = SevenSpacing.small,
                            ),
                            text = pluralStringResource(
                                R.plurals.num_workouts_c,
                                challengesData.totalWorkoutCount,
                                challengesData.totalWorkoutCount
                            ),
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.titleLarge,
                        )
                    }
                    items(
                        challengesData.workouts,
                        key = { it.name },
                    ) { workout ->
                        WorkoutListItem(
                            workout,
                            Modifier.animateItem()
                        )
                    }
                },
            )
        }
    )
}

/**
 * ChallengesDataProvider supplies the ChallengesData values the preview renders.
 */
@Preview
@Composable
fun WorkoutCategoryDetailsScreen_Preview(
    @PreviewParameter(ChallengesDataProvider::class)
    challengesData: WorkoutCategoryDetailsViewModel.ChallengesData
) {
    // The preview wraps the screen in SevenTheme so MaterialTheme colours and typography resolve
    // as they do in the app, and passes an empty lambda for onBack.
    SevenTheme {
        WorkoutCategoryDetailsScreen(challengesData, {})
    }
}
