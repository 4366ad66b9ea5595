/*
 * Draws the workout type at a given index as a CommonWorkout tile. It takes the icon and epic flag
 * from whichever kind of type the entry is, and passes clicks to onItemClick through a remembered
 * WorkoutTypeClickAction.
 */
package com.zenveria.seven.ui.screens.workoutdetails

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType
import com.zenveria.seven.legacy.ui.adapter.recycler.item.WorkoutType
import com.zenveria.seven.legacy.ui.customview.workout.CommonWorkout

class TypeItemsContent(val items: List<WorkoutType>, val onItemClick: (entry: WorkoutType) -> Unit)
{
	@Composable
	operator fun invoke(scope: LazyItemScope, index: Int)
	{
		val entry = items[index]
		
		// Common workouts use their small icon and plain workouts the large one; the when needs no
		// else, so these two cases cover every WorkoutType.
		val iconId = when (entry)
		{
			is WorkoutType.TypeCommonWorkout -> entry.commonWorkout.getIconSmallResId(LocalContext.current)
			is WorkoutType.TypeWorkout -> entry.workout.getIconResId(LocalContext.current, WorkoutIconType.ICON_LARGE)
		}
		
		val isEpic = when (entry)
		{
			is WorkoutType.TypeCommonWorkout -> entry.commonWorkout.isEpic
			is WorkoutType.TypeWorkout -> entry.workout.isEpic
		}
		
		// Only common workouts can pass a custom icon; for plain workouts the first argument is
		// null.
		CommonWorkout(
			(entry as? WorkoutType.TypeCommonWorkout)?.commonWorkout?.customIcon,
			iconId,
			isEpic,
			entry.name,
			onClick = remember(onItemClick, entry) { WorkoutTypeClickAction(onItemClick, entry) }
		                   )
	}
}
