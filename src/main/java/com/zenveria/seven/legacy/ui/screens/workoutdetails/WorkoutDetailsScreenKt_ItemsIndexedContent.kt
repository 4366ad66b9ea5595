package com.zenveria.seven.legacy.ui.screens.workoutdetails

// Resolves the key of an indexed item from its index and the item itself.
class WorkoutDetailsScreenKt_ItemsIndexedContent(
		val itemContent: (Int, Any?) -> Any,
		val items: List<Any?>
) : (Int) -> Any {
	/**
	 * An index outside items throws IndexOutOfBoundsException.
	 */
	override fun invoke(index: Int): Any {
		return itemContent(index, items[index])
	}
}
