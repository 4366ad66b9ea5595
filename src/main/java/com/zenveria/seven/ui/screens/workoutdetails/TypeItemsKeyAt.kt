/*
 * Turns a per-type key function into an index-based one; the index must be within items.
 */
package com.zenveria.seven.ui.screens.workoutdetails

import com.zenveria.seven.legacy.ui.adapter.recycler.item.WorkoutType

class TypeItemsKeyAt(val key: (item: WorkoutType) -> Any, val items: List<WorkoutType>) : Function1<Int, Any>
{
	override operator fun invoke(index: Int): Any = key(items[index])
}
