/*
 * Looks up the item at the given index and returns whatever itemKey gives for it.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails

class WorkoutDetailsScreenKt_WorkoutContentType(
		val itemKey: (Any?) -> Any?,
		val items: List<Any?>
) : (Int) -> Any? {
	override fun invoke(index: Int): Any? {
		val item = items[index]
		return itemKey.invoke(item)
	}
}
