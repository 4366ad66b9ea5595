/*
 * Draws one exercise row, chosen by index from items. The row is full width, and a tap reports
 * that index through onExerciseClick. The scope parameter is not used, and an index outside items
 * throws.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenveria.seven.legacy.ui.compose.components.ExerciseListItem
import com.zenveria.seven.legacy.ui.compose.components.ExerciseListItemModel
import com.zenveria.seven.ui.theme.SevenSpacing

class WorkoutDetailsScreenKt_ExerciseItemContent(
		val items: List<ExerciseListItemModel>,
		val onExerciseClick: (Int) -> Unit
) {
	@Composable
	fun invoke(
			scope: LazyItemScope,
			index: Int
	) {
		val item = this.items[index]
		val modifier1 = Modifier.fillMaxWidth()
		val onClick1 = { onExerciseClick(index) }
		// clickable comes before padding, so the padded margin is also part of the tap area.
		ExerciseListItem(
				model = item,
				modifier = modifier1.clickable(onClick = onClick1).padding(horizontal = SevenSpacing.standard)
		)
	}
}
