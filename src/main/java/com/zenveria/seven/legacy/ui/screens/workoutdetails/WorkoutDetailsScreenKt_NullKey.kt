package com.zenveria.seven.legacy.ui.screens.workoutdetails

// Content type of a workout item: always none.
object WorkoutDetailsScreenKt_NullKey : (Any?) -> Any? {
	/**
	 * Ignores its argument, so every item gets the same content type.
	 */
	override fun invoke(it: Any?): Any? = null
}
