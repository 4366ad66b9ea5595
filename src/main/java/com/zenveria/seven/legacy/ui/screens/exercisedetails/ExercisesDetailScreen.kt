/*
 * Renders the exercise detail screen from the view model's state as a horizontally scrolling row
 * of exercise cards inside a vertically scrolling column. The screen collects uiState and shows
 * content only once both a selected exercise and an instructor are present. Taps go back to
 * selectExercise as row positions, and the resulting state recomposes the row and scrolls it to
 * the new pick.
 */
package com.zenveria.seven.legacy.ui.screens.exercisedetails

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.legacy.ui.compose.components.ExerciseListItem
import com.zenveria.seven.legacy.ui.compose.components.ExerciseListItemModel
import com.zenveria.seven.ui.compose.theme.surface3

@Composable
fun ExercisesDetailScreen(
    model: ExercisesDetailsViewModel,
) {
    // Collection follows the lifecycle, so state is only read while the screen is at least
    // started, and each emitted update recomposes everything below.
    val state by model.uiState.collectAsStateWithLifecycle()

    Scaffold(
        topBar = {}
    ) { paddingValues ->
        val instructor = state.selectedExercise?.let { state.instructorModel }
        if (instructor != null) {
            ExerciseDetailContent(
                selectedIndex = state.selectedIndex,
                selectedExercise = state.selectedExercise,
                exercises = state.exercises,
                instructor = instructor,
                onExerciseClick = model::selectExercise,
                modifier = Modifier.padding(paddingValues),
            )
        }
    }
}

@Composable
fun ExerciseDetailContent(
    selectedIndex: Int,
    selectedExercise: ExerciseListItemModel?,
    exercises: List<ExerciseListItemModel>,
    instructor: ROInstructorModel,
    onExerciseClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val listState = rememberLazyListState()
    val scrollState = rememberScrollState()

    // Keep the selected exercise visible in the list whenever the selection changes
    LaunchedEffect(selectedExercise) {
        // The effect is keyed on the exercise rather than the index, so it restarts on every
        // selection change, and a new tap cancels a scroll that is still animating.
        listState.animateScrollToItem(selectedIndex)
    }

    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize().verticalScroll(scrollState)) {
            LazyRow(state = listState) {
                itemsIndexed(exercises) { index, exercise ->
                    ExerciseItem(
                        exercise = exercise,
                        isSelected = selectedExercise?.listItemId == exercise.listItemId,
                        onClick = { onExerciseClick(index) },
                    )
                }
            }
        }
    }
}

@Composable
private fun ExerciseItem(
    exercise: ExerciseListItemModel,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // The width stays 2.dp in both states and only the colour changes, so selecting a card does
    // not resize it or shift the row.
    val borderWidth = 2.dp
    val borderColor = if (isSelected) {
        MaterialTheme.colorScheme.secondary
    } else {
        MaterialTheme.colorScheme.surface3
    }
    Card(
        onClick = onClick,
        border = BorderStroke(borderWidth, borderColor),
    ) {
        ExerciseListItem(exercise)
    }
}

/**
 * Draws a bullet beside the text, with the glyph enlarged to 24.sp and lifted 5.dp against the
 * top-aligned body text and 12.dp of space between them.
 */
@Composable
private fun BulletItem(
    text: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = "\u2022",
            modifier = Modifier.offset(y = (-5).dp),
            fontSize = 24.sp,
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = text,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
