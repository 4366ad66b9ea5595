/*
 * Shows a modal bottom sheet where the user toggles workout focus filters and picks an exercise
 * from a list. The public composable holds the sheet state and passes data and callbacks to a
 * private content composable. That composable draws a title, a horizontal row of filter chips and,
 * below it, a vertical exercise list. The sheet keeps no selection of its own: the caller supplies
 * selectedIds and exercises and must update them in answer to onFilterToggle and onExerciseClick
 * before the chips or list change.
 */
package com.zenveria.seven.legacy.ui.screens.quick_starter.component.filters

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.compose.components.AnimatedBottomSheet
import com.zenveria.seven.legacy.ui.compose.components.ExerciseListItem
import com.zenveria.seven.legacy.ui.compose.components.ExerciseListItemModel
import com.zenveria.seven.ui.theme.SevenSpacing

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FreestyleFiltersBottomSheet(
    isVisible: Boolean,
    selectedIds: List<Int>,
    exercises: List<ExerciseListItemModel>,
    onFilterToggle: (WorkoutFilterModel) -> Unit,
    onExerciseClick: (Int) -> Unit,
    onDismiss: () -> Unit
) {
    val scope = rememberCoroutineScope()
    // Passing false for skipPartiallyExpanded lets the sheet rest at a partially expanded height
    // before it is dragged to full height.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false
    )

    // Visibility follows isVisible, and dismiss requests are forwarded to onDismiss, so the caller
    // decides when isVisible turns false.
    AnimatedBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.padding(top = SevenSpacing.medium).statusBarsPadding(),
        visible = isVisible,
        state = sheetState
    ) {
        FiltersBottomSheetContent(
            selectedIds = selectedIds,
            exercises = exercises,
            onFilterToggle = onFilterToggle,
            onExerciseClick = onExerciseClick
        )
    }
}

@Composable
private fun FiltersBottomSheetContent(
    selectedIds: List<Int>,
    exercises: List<ExerciseListItemModel>,
    onFilterToggle: (WorkoutFilterModel) -> Unit,
    onExerciseClick: (Int) -> Unit
) {
    // navigationBarsPadding keeps the chips and the last exercise above the navigation bar, and
    // the bottom padding adds space after them.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(bottom = SevenSpacing.large),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.freestyle_filter_title_focus),
            style = MaterialTheme.typography.titleLarge,
            modifier = Modifier.padding(horizontal = SevenSpacing.medium)
        )

        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = SevenSpacing.small),
            contentPadding = PaddingValues(horizontal = SevenSpacing.medium),
            horizontalArrangement = Arrangement.spacedBy(SevenSpacing.small)
        ) {
            // Chips are keyed by filterId, which must be unique. A chip is checked when
            // selectedIds contains its filterId, and the result is remembered per selectedIds
            // instance. For example, selectedIds [2, 5] checks only the chips with filterId 2 and
            // 5.
            items(
                items = WorkoutFilterModel.entries,
                key = { it.filterId }
            ) { filter ->
                SevenFilterChip(
                    label = stringResource(filter.labelResId),
                    isChecked = remember(selectedIds) { selectedIds.contains(filter.filterId) },
                    onClick = { onFilterToggle(filter) }
                )
            }
        }

        // With an empty exercises list only the title and chips are drawn.
        if (exercises.isNotEmpty()) {
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // Rows are keyed by listItemId, but a click passes the row's position, so tapping
                // the third row calls onExerciseClick(2).
                itemsIndexed(
                    items = exercises,
                    key = { _, ex -> ex.listItemId }
                ) { index, exercise ->
                    ExerciseListItem(
                        model = exercise,
                        modifier = Modifier
                            .clickable { onExerciseClick(index) }
                            .padding(horizontal = SevenSpacing.medium)
                    )
                }
            }
        }
    }
}
