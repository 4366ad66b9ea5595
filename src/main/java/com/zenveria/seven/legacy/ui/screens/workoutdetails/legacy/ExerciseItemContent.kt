/*
 * Renders one exercise row of a lazy list by its position. invoke looks the model up in items by
 * index, draws it full width with side padding, and sends a tap on the row to onExerciseClicked
 * with that same model.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenveria.seven.legacy.ui.compose.components.ExerciseListItem
import com.zenveria.seven.legacy.ui.compose.components.ExerciseListItemModel
import com.zenveria.seven.ui.theme.SevenSpacing

internal class ExerciseItemContent(
    private val items: List<ExerciseListItemModel>,
    private val onExerciseClicked: (ExerciseListItemModel) -> Unit
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // index must lie within items; a position outside the list throws
        // IndexOutOfBoundsException.
        val item = items[index]
        ExerciseListItem(
            model = item,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = { onExerciseClicked(item) })
                .padding(horizontal = SevenSpacing.standard, vertical = 0.dp)
        )
    }
}
