/*
 * Turns a per-exercise key function into an index-based one; the index must be within items.
 */
package com.zenveria.seven.ui.screens.workoutdetails

import com.zenveria.seven.ui.screens.exerciseslist.ExerciseListModel

class ExerciseItemsKeyAt(val key: (item: ExerciseListModel) -> Any, val items: List<ExerciseListModel>) : Function1<Int, Any>
{
	override operator fun invoke(index: Int): Any = key(items[index])
}
