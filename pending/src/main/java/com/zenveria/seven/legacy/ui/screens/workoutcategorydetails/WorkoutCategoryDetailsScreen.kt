package com.zenveria.seven.legacy.ui.screens.workoutcategorydetails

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
import com.zenveria.seven.ui.screens.workoutcategorydetails.ChallengesDataProvider
import com.zenveria.seven.legacy.ui.screens.workoutcategorydetails.state.WorkoutCategoryDetailsUiState
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.compose.theme.SevenTheme

@Composable
fun WorkoutCategoryDetailsScreen(
    onBackClick: () -> Unit,
    model: WorkoutCategoryDetailsViewModel
) {
    // Collection pauses while the lifecycle is below STARTED and resumes with the latest state.
    val uiState = model.uiState.collectAsStateWithLifecycle().value
    // Clicks are forwarded as the workout id; the view model resolves it into a route.
    WorkoutCategoryDetailsScreenContent(uiState, model::onWorkoutClick, onBackClick)
}

@Preview
@Composable
fun WorkoutCategoryDetailsScreen_Preview(@PreviewParameter(ChallengesDataProvider::class) state: WorkoutCategoryDetailsUiState) {
    SevenTheme {
        // The preview passes no-op callbacks, so it only renders the provided state.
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
    // Created before the early return so the remembered scroll state is the same instance before
    // and after the category loads.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    // The status bar style follows whether the top bar is collapsed.
    LightStatusBarEffect(scrollBehavior.isCollapsed)
    // Nothing is drawn until a category is present, including the top bar.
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
            // The list arrives already ordered: a header, then its workouts, for each difficulty
            // level.
            items(state.list) { item ->
                when (item) {
                    is WorkoutCategoryListItem.Header -> {
                        // The large top padding separates each difficulty section from the
                        // previous one.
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
                        // The click reports listItemModel.id, which the view model set from the
                        // workout's localId.
                        WorkoutListItem(
                            listItemModel = item.listItemModel,
                            onClick = { onItemClick(item.listItemModel.id) }
                        )
                    }
                }
            }
        }
    }
}
