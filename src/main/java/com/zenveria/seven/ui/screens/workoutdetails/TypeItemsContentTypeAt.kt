/*
 * Turns a per-type content-type function into one taking an index, looking the type up in items.
 */
package com.zenveria.seven.ui.screens.workoutdetails

import com.zenveria.seven.legacy.ui.adapter.recycler.item.WorkoutType

class TypeItemsContentTypeAt(val contentType: (item: WorkoutType) -> Any?, val items: List<WorkoutType>) : Function1<Int, Any?>
{
	override operator fun invoke(index: Int): Any? = contentType(items[index])
}
