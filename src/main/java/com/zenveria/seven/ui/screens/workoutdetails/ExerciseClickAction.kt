/*
 * Binds one exercise to a click callback; invoking it calls onItemClick with that stored model.
 */
package com.zenveria.seven.ui.screens.workoutdetails

import com.zenveria.seven.ui.screens.exerciseslist.ExerciseListModel

class ExerciseClickAction(private val onItemClick: (ExerciseListModel) -> Unit, private val model: ExerciseListModel): () -> Unit
{
	override operator fun invoke()
	{
		onItemClick(model)
	}
}
