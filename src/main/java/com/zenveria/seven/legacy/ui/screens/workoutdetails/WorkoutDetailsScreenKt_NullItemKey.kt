package com.zenveria.seven.legacy.ui.screens.workoutdetails

// Content type of an indexed item: always none.
class WorkoutDetailsScreenKt_NullItemKey(
		val items: List<Any?>
) : (Int) -> Any? {
	/**
	 * Reads the item only for its bounds check, then always returns null.
	 */
	override fun invoke(index: Int): Any? {
		items[index]
		return null
	}
}
