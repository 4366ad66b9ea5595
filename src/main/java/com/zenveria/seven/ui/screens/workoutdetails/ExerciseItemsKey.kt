package com.zenveria.seven.ui.screens.workoutdetails

// Default content type for the exercise items: none for every item.
object ExerciseItemsKey : Function1<Any?, Void?>
{
	/**
	 * Void? admits only null, so every exercise item shares one content type.
	 */
	override operator fun invoke(exerciseModel: Any?): Void?
	{
		return null
	}
}
