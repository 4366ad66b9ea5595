/*
 * Draws a workout category's detail screen. The screen composable collects the view model's state
 * and passes it, with the view model's click handler, to a stateless content composable; the
 * preview drives that same content with supplied states and no-op callbacks. The content creates
 * one collapse-on-scroll behaviour and shares it among the status bar effect, the scaffold's
 * nested scrolling and the top bar. It then lists difficulty headers and workout rows. The top bar
 * stacks a large app bar, transparent while expanded and filled once scrolled, over the category's
 * header image and gradient.
 */
package com.zenveria.seven.legacy.ui.screens.workoutcategorydetails

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zenveria.seven.R
import com.zenveria.seven.model.data.resource.WorkoutCategory
import com.zenveria.seven.ui.compose.components.HeaderImage
import kotlinx.collections.immutable.toImmutableList
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.zenveria.seven.legacy.ui.compose.extensions.LightStatusBarEffect
import com.zenveria.seven.legacy.ui.compose.extensions.isCollapsed
import com.zenveria.seven.legacy.ui.screens.workoutcategorydetails.state.WorkoutCategoryDetailsUiState
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.SevenTheme

@Composable
fun WorkoutCategoryDetailsScreen(
    onBackClick: () -> Unit,
    model: WorkoutCategoryDetailsViewModel
) {
    // Collection runs only while the lifecycle is at least started, and reading value here makes
    // the screen recompose on every new state.
    val uiState = model.uiState.collectAsStateWithLifecycle().value
    // Clicks hand the workout's id straight to the view model, which turns it into navigation.
    WorkoutCategoryDetailsScreenContent(uiState, model::onWorkoutClick, onBackClick)
}

@Preview
@Composable
fun WorkoutCategoryDetailsScreen_Preview(@PreviewParameter(ChallengesDataProvider::class) state: WorkoutCategoryDetailsUiState) {
    SevenTheme {
        WorkoutCategoryDetailsScreenContent(state, {}) {}
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WorkoutCategoryDetailsScreenContent(
    state: WorkoutCategoryDetailsUiState,
    onItemClick: (Int) -> Unit,
    onBackClick: () -> Unit
) {
    // The scroll behaviour and status bar effect come before the early return, so they run on
    // every composition, including while no category is loaded yet.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    LightStatusBarEffect(scrollBehavior.isCollapsed)
    // Until a category is published nothing is drawn. This check also lets workoutCategory be
    // passed below as non-null.
    if (state.workoutCategory == null) {
        return
    }
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            WorkoutCategoryTopAppBar(
                workoutCategory = state.workoutCategory,
                onBackClick = onBackClick,
                scrollBehavior = scrollBehavior
            )
        }) { paddingValues ->
        LazyColumn(contentPadding = paddingValues) {
            // Rows keep the order the view model built, so each header comes right before its
            // difficulty's workouts.
            items(state.list) { item ->
                when (item) {
                    is WorkoutCategoryListItem.Header -> {
                        // The header's text comes from the difficulty's string resource, with
                        // extra top padding that separates one difficulty group from the previous
                        // one.
                        Text(
                            text = stringResource(item.difficulty.titleRes),
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.titleLarge,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = SevenSpacing.standard)
                                .padding(
                                    top = SevenSpacing.XXXLarge, bottom = SevenSpacing.small
                                )
                        )
                    }

                    is WorkoutCategoryListItem.WorkoutItem -> {
                        // The id reported on click is the row model's id, which the view model
                        // fills from the workout's localId.
                        WorkoutListItem(
                            model = item.listItemModel,
                            onClick = { onItemClick(item.listItemModel.id) }
                        )
                    }
                }
            }
        }
    }
}

/**
 * The category's header image over its gradient (a colour resource of 0 counts as unset), under a
 * transparent large app bar with a back button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun WorkoutCategoryTopAppBar(
    workoutCategory: WorkoutCategory,
    onBackClick: () -> Unit,
    scrollBehavior: TopAppBarScrollBehavior
) {
    val context = LocalContext.current
    // Keyed on the category, so the colour lookups rerun only when the category changes. Zero
    // colours are dropped first: a non-zero start with a zero end gives a one-colour list, and two
    // zeros give null rather than an empty list.
    val gradientColors = remember(workoutCategory) {
        listOfNotNull(
            workoutCategory.startColor.takeIf { it != 0 },
            workoutCategory.endColor.takeIf { it != 0 },
        ).takeIf { it.isNotEmpty() }?.map { Color(context.getColor(it)) }?.toImmutableList()
    }
    // This single colour serves both states of the bar, fully transparent while expanded and
    // opaque once collapsed, so the image shows through only when the bar is expanded.
    val containerColor = MaterialTheme.colorScheme.surfaceContainerHigh
    // The app bar is drawn over the header image.
    Box {
        // HeaderImage receives null when the category sets neither gradient colour.
        HeaderImage(list = gradientColors) {
            // Type and level categories have no cover (0): their header shows the gradient alone.
            workoutCategory.getDetailCover(context).takeIf { it != 0 }?.let { cover ->
                Image(
                    painter = painterResource(cover),
                    contentDescription = null,
                    modifier = Modifier
                        .height(218.dp)
                        .align(Alignment.BottomCenter),
                    contentScale = ContentScale.Crop,
                )
            }
        }
        // The expanded height equals the cover image's 218.dp, so the expanded bar sits exactly
        // over the image. The empty title leaves only the back button showing.
        LargeTopAppBar(
            title = { },
            navigationIcon = {
                IconButton(onClick = onBackClick) {
                    // The auto-mirrored arrow flips direction in right-to-left layouts.
                    Icon(
                        imageVector = Icons.AutoMirrored.Default.ArrowBack,
                        contentDescription = stringResource(R.string.action_back),
                    )
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = containerColor.copy(alpha = 0f),
                scrolledContainerColor = containerColor
            ),
            scrollBehavior = scrollBehavior,
            expandedHeight = 218.dp,
        )
    }
}
