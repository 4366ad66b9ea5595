/*
 * Draws the exercise at a given index as a full-width, horizontally padded ExerciseListItem whose
 * click passes that exercise to onItemClick.
 */
package com.zenveria.seven.ui.screens.workoutdetails

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.zenveria.seven.ui.theme.SevenSpacing
import com.zenveria.seven.ui.screens.exerciseslist.ExerciseListItem
import com.zenveria.seven.ui.screens.exerciseslist.ExerciseListModel

class ExerciseItemsContent(val items: List<ExerciseListModel>, val onItemClick: (entry: ExerciseListModel) -> Unit)
{
	@Composable
	operator fun invoke(scope: LazyItemScope, index: Int)
	{
		// The index must lie within items, or List.get throws.
		val entry = items[index]
		
		// remember, keyed on onItemClick and entry, keeps the same ExerciseClickAction across
		// recompositions until either changes, so clickable gets a stable handler.
		ExerciseListItem(
			entry,
			Modifier
				.fillMaxWidth()
				.clickable(onClick = remember(onItemClick, entry) { ExerciseClickAction(onItemClick, entry) })
				.padding(horizontal = SevenSpacing.standard)
			               )
	}
}
