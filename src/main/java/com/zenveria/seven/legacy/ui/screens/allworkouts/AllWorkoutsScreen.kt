/*
 * Renders the screen that lists all workouts in Compose. AllWorkoutsScreen collects
 * AllWorkoutsUiState from the view model and passes it to the stateless AllWorkoutsScreenContent,
 * with view-model calls wrapped as callbacks. The content draws a top bar with back and search
 * buttons above a row of filter chips. Below that it shows either EmptyState or a lazy list that
 * mixes section headers with workout rows. Each row either opens its workout or carries a
 * FavoriteCheckBox, depending on flags in the state, and getPreviewState builds a fixed sample
 * state from hand-made filters and workouts.
 */
package com.zenveria.seven.legacy.ui.screens.allworkouts

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.zenveria.seven.R
import com.zenveria.seven.legacy.core.data.model.Workout
import com.zenveria.seven.model.data.resource.ExerciseFilter
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.core.network.model.enums.ROAccessType
import com.zenveria.seven.model.data.resource.WorkoutCategoryManager
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.legacy.ui.screens.quick_starter.component.filters.SevenFilterChip
import com.zenveria.seven.legacy.ui.screens.workoutcategorydetails.WorkoutListItem
import com.zenveria.seven.legacy.ui.screens.workoutcategorydetails.WorkoutListItemModel
import com.zenveria.seven.ui.theme.SevenSpacing

/**
 * The search button is wired to clearSearchInput. Locked-row taps go to onFavoriteToggle, so
 * tapping those rows changes favorite status instead of opening the workout.
 */
@Composable
fun AllWorkoutsScreen(
    model: AllWorkoutsViewModel,
    onBack: () -> Unit,
) {
    val state by model.uiState.collectAsStateWithLifecycle()
    // The safe cast yields null when the host activity is not a BaseActivity, and onDismiss then
    // does nothing.
    val activity = LocalActivity.current as? BaseActivity

    AllWorkoutsScreenContent(
        state = state,
        onBack = { onBack() },
        onSearchClick = model::clearSearchInput,
        onFilterClick = model::onFilterClick,
        onWorkoutClick = { model.onWorkoutClick(it.workout) },
        onLockedWorkoutClick = { model.onFavoriteToggle(it.workout) },
        onDismiss = { activity?.finish() },
    )
}

/**
 * Stateless: every user event leaves through a callback. The top-bar arrow calls onBack, while the
 * system back gesture goes to onDismiss through the BackHandler in the content slot.
 */
@Composable
fun AllWorkoutsScreenContent(
    state: AllWorkoutsUiState,
    onBack: () -> Unit,
    onSearchClick: () -> Unit,
    onFilterClick: (ExerciseFilter) -> Unit,
    onWorkoutClick: (AllWorkoutsUiItem.WorkoutRow) -> Unit,
    onLockedWorkoutClick: (AllWorkoutsUiItem.WorkoutRow) -> Unit,
    onDismiss: () -> Unit,
) {
    // The delegate is read-only here, so the list's top padding always adds its initial 0.dp.
    val searchHeightDp by remember { mutableStateOf(0.dp) }

    Scaffold(
        topBar = {
            Column(modifier = Modifier.statusBarsPadding()) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = onBack) {
                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                    // The weighted spacer takes all free width, pushing the search button to the
                    // far end of the row.
                    Spacer(modifier = Modifier.weight(1f))
                    IconButton(onClick = onSearchClick) {
                        Icon(imageVector = Icons.Default.Search, contentDescription = null)
                    }
                }
                LazyRow(
                    contentPadding = PaddingValues(horizontal = SevenSpacing.standard),
                    horizontalArrangement = Arrangement.spacedBy(SevenSpacing.small),
                ) {
                    // A chip shows as selected only when its id appears in selectedFilters; the
                    // filter's own isSelected flag is not read. In the preview state all three
                    // filters set isSelected, yet only "All" (id 0) is highlighted.
                    items(state.filters) { filter ->
                        SevenFilterChip(
                            filter.name,
                            state.selectedFilters.any { it.id == filter.id },
                            { onFilterClick(filter) },
                        )
                    }
                }
            }
        },
        content = { paddingValues ->
            BackHandler(onBack = onDismiss)
            if (state.items.isEmpty()) {
                // An empty item list replaces the whole list with EmptyState, which applies the
                // scaffold padding itself.
                EmptyState(paddingValues = paddingValues)
            } else {
                // Only the top and bottom scaffold insets become content padding so items can
                // scroll under the bars; each item sets its own horizontal padding.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(
                        top = paddingValues.calculateTopPadding() + searchHeightDp,
                        bottom = paddingValues.calculateBottomPadding(),
                    ),
                ) {
                    // The index counts rows and headers together, so a header's position depends
                    // on how many rows come before it.
                    itemsIndexed(state.items) { index, item ->
                        when (item) {
                            is AllWorkoutsUiItem.Header -> {
                                Text(
                                    text = stringResource(item.titleResId),
                                    modifier = Modifier
                                        .animateItem()
                                        .fillMaxWidth()
                                        .padding(horizontal = SevenSpacing.standard)
                                        .padding(
                                            // Headers after the first one get extra room above them
                                            top = if (index > 0) SevenSpacing.XXXLarge else SevenSpacing.medium,
                                            bottom = SevenSpacing.small,
                                        ),
                                    fontWeight = FontWeight.Medium,
                                    style = MaterialTheme.typography.titleLarge,
                                )
                            }

                            is AllWorkoutsUiItem.WorkoutRow -> {
                                // Custom workouts all share one custom-workout icon in place of
                                // their own iconResId.
                                val model = WorkoutListItemModel(
                                    item.workout.localId,
                                    if (item.workout.isCustom) R.drawable.icon_custom_workout else item.workout.iconResId,
                                    item.workout.nameResId,
                                    item.isLocked,
                                    item.workout.isEpic,
                                    item.workout.realmWorkout,
                                )
                                // && binds tighter than ||, so this reads (isTriggerFromWear &&
                                // isLocked) || !isFavoritesEnabled. With favorites disabled, every
                                // row opens its workout. With favorites enabled, only a locked row
                                // opened from the watch does, and every other row gets the
                                // favorite checkbox.
                                if (state.isTriggerFromWear && model.isLocked || !state.isFavoritesEnabled) {
                                    WorkoutListItem(model, { onWorkoutClick(item) }, Modifier.animateItem())
                                } else {
                                    // Both the row tap and the checkbox call onLockedWorkoutClick.
                                    // The Boolean passed by FavoriteCheckBox is ignored, so the
                                    // new favorite state comes from the view model's toggle.
                                    WorkoutListItem(model, { onLockedWorkoutClick(item) }) {
                                        FavoriteCheckBox(item.workout.isFavorite) { onLockedWorkoutClick(item) }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    )
}

/**
 * Builds a fixed sample state from literal filters, workouts and string and drawable resources,
 * with nothing loaded from storage.
 */
private fun getPreviewState(): AllWorkoutsUiState {
    // allFilter is reused as the only entry of selectedFilters in the returned state.
    val allFilter = ExerciseFilter().apply { id = 0; name = "All"; isSelected = true; categoryId = 0; propertiesAffected = emptyArray(); propertyValues = IntArray(0); propertyType = "float" }
    val filters = listOf(
        allFilter,
        ExerciseFilter().apply { id = 1; name = "Cardio"; isSelected = true; categoryId = 0; propertiesAffected = emptyArray(); propertyValues = IntArray(0); propertyType = "float" },
        ExerciseFilter().apply { id = 2; name = "Strength"; isSelected = true; categoryId = 0; propertiesAffected = emptyArray(); propertyValues = IntArray(0); propertyType = "float" },
    )
    // The three sample workouts differ mainly in name, icon, category and access type: one Locked
    // and two Free.
    val lockedWorkout = Workout(
        1, 101, R.string.workout_abs_of_steel_name, 0, 0, R.drawable.icon_workout_absofsteel,
        null, null, null, WorkoutCategoryManager.CATEGORY_GET_STARTED, ROAccessType.Locked, false,
        null, null, emptyList(), emptyList(), RealmWorkout(),
    )
    val freeWorkout = Workout(
        2, 102, R.string.workout_unlocked, 0, 0, R.drawable.icon_workout_aerobic,
        null, null, null, WorkoutCategoryManager.CATEGORY_GET_STARTED, ROAccessType.Free, true,
        null, null, emptyList(), emptyList(), RealmWorkout(),
    )
    val epicWorkout = Workout(
        3, 103, R.string.epic_workout, 0, 0, R.drawable.icon_workout_afterrun,
        null, null, null, WorkoutCategoryManager.CATEGORY_LOSE_WEIGHT, ROAccessType.Free, false,
        null, null, emptyList(), emptyList(), RealmWorkout(),
    )
    // Each header comes first in its section. The Header at index 3 gets the larger top padding,
    // while the one at index 0 gets the medium padding.
    val items = listOf(
        AllWorkoutsUiItem.Header(R.string.available),
        AllWorkoutsUiItem.WorkoutRow(lockedWorkout, false),
        AllWorkoutsUiItem.WorkoutRow(freeWorkout, false),
        AllWorkoutsUiItem.Header(R.string.seven_club),
        AllWorkoutsUiItem.WorkoutRow(epicWorkout, true),
    )
    // Takes the full filter list, allFilter alone as the selection, a fresh empty TextFieldState,
    // the sample items and three false flags.
    return AllWorkoutsUiState(filters, listOf(allFilter), TextFieldState(), items, false, false, false)
}

/**
 * Fills the area left by the scaffold and shows a search icon, a "no results" title and a hint to
 * try another search, centered horizontally.
 */
@Composable
fun EmptyState(
    paddingValues: PaddingValues,
    modifier: Modifier = Modifier,
) {
    val spacing = SevenSpacing
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(paddingValues)
            .padding(top = 100.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = spacing.large),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Image(
                painter = painterResource(R.drawable.outline_search_24),
                contentDescription = null,
                modifier = Modifier.size(56.dp)
            )

            Spacer(modifier = Modifier.height(spacing.small))

            Text(
                text = stringResource(R.string.no_results),
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(spacing.XXSmall))

            Text(
                text = stringResource(R.string.try_a_new_search),
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Draws the favorite state as a check mark on a filled circle and reports the toggled value
 * through onCheckedChange.
 */
@Composable
fun FavoriteCheckBox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // Sends the opposite of the current value; the checkbox keeps no state, so it redraws only
    // when the caller passes a new checked value.
    IconButton(onClick = { onCheckedChange(!checked) }) {
        // The checked state is shown only by the circle's color, since the icon and its white tint
        // stay the same either way.
        val backgroundColor =
            if (checked) MaterialTheme.colorScheme.secondary
            else MaterialTheme.colorScheme.onSurfaceVariant

        // The background is applied before the 3dp padding, so the colored circle is 20dp across,
        // with the 14dp icon inside it.
        Icon(
            modifier = Modifier
                .background(shape = CircleShape, color = backgroundColor)
                .padding(3.dp)
                .size(14.dp),
            imageVector = Icons.Default.Done,
            contentDescription = null,
            tint = Color.White
        )
    }
}
