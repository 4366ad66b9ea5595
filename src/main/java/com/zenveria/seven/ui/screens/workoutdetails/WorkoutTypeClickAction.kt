/*
 * Binds one workout type to a click callback; invoking it calls onItemClick with that stored type.
 */
package com.zenveria.seven.ui.screens.workoutdetails

import com.zenveria.seven.legacy.ui.adapter.recycler.item.WorkoutType

class WorkoutTypeClickAction(private val onItemClick: (WorkoutType) -> Unit, private val type: WorkoutType): () -> Unit
{
	override operator fun invoke()
	{
		onItemClick(type)
	}
}
