package com.zenveria.seven.ui.screens.workoutdetails

// Default content type for the workout type items: none for every item.
object TypeItemsKey : Function1<Any?, Void?>
{
	/**
	 * Void? admits only null, so every workout type item shares one content type.
	 */
	override operator fun invoke(userTemplate: Any?): Void?
	{
		return null
	}
}
