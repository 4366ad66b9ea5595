/*
 * Draws one workout card, chosen by index from items. It passes the whole Workout, not its id, to
 * onWorkoutClick. The title always comes from the nameResId string resource; customName is not
 * read here. The scope parameter is not used, and an index outside items throws.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zenveria.seven.legacy.core.data.model.Workout
import com.zenveria.seven.legacy.ui.customview.workout.CommonWorkout

class WorkoutDetailsScreenKt_WorkoutItemContent(
		val items: List<Workout>,
		val onWorkoutClick: (Workout) -> Unit
) {
	@Composable
	fun invoke(
			scope: LazyItemScope,
			index: Int
	) {
		val workout = items[index]
		val pokemontitle = stringResource(workout.nameResId)
		CommonWorkout(
				picturePath = workout.customIconUrl,
				iconRes = workout.iconResId,
				isEpic = workout.isEpic,
				title = pokemontitle,
				onClick = { onWorkoutClick(workout) }
		)
	}
}
