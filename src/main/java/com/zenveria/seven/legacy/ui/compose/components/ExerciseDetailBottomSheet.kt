/*
 * Wraps ExerciseDetailContent in AnimatedBottomSheet, with a close button and a position header.
 * The caller owns the selected index. Closing through the button or through the sheet's own
 * dismiss request calls onExerciseDismissed, and picking an exercise in the content calls
 * onExerciseSelected. So another exercise shows, or the sheet hides, only when the caller changes
 * selectedExerciseIndex.
 */
package com.zenveria.seven.legacy.ui.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.screens.exercisedetails.ExerciseDetailContent
import com.zenveria.seven.legacy.ui.screens.workoutdetails.ConfigItemModel
import com.zenveria.seven.ui.theme.SevenSpacing

/**
 * Shows the exercise at [selectedExerciseIndex] in a bottom sheet, hidden while it is null. The
 * header counts the position in [exerciseModels]; picking another exercise reports its index.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExerciseDetailBottomSheet(
    selectedExerciseIndex: Int?,
    exerciseModels: List<ExerciseListItemModel>,
    instructorConfig: ConfigItemModel.Instructor,
    onExerciseSelected: (Int) -> Unit,
    onExerciseDismissed: () -> Unit,
) {
    // Inside the content lambda index is a plain Int, so the header and the list lookup need no
    // null checks.
    AnimatedBottomSheet(
        item = selectedExerciseIndex,
        onDismissRequest = onExerciseDismissed,
    ) { index ->
        Row(
            modifier = Modifier.fillMaxWidth().padding(SevenSpacing.small),
            horizontalArrangement = Arrangement.spacedBy(SevenSpacing.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The close button and the sheet's dismiss request share one callback.
            IconButton(onClick = onExerciseDismissed) {
                Icon(imageVector = Icons.Filled.Close, contentDescription = stringResource(R.string.close))
            }
            // The header passes a 1-based position and the list size to title_one_of: index 2 in a
            // list of 5 gives the arguments 3 and 5.
            Text(
                text = stringResource(R.string.title_one_of, index + 1, exerciseModels.size),
                style = MaterialTheme.typography.titleLarge,
            )
        }
        // An index outside the list shows nothing below the header.
        exerciseModels.getOrNull(index)?.let { exercise ->
            ExerciseDetailContent(
                selectedIndex = index,
                selectedExercise = exercise,
                exercises = exerciseModels,
                instructor = instructorConfig.instructorModel,
                onExerciseClick = onExerciseSelected,
            )
        }
    }
}
