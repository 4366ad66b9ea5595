/*
 * Turns a per-exercise content-type function into one taking an index, looking the exercise up in
 * items first.
 */
package com.zenveria.seven.ui.screens.workoutdetails

import com.zenveria.seven.ui.screens.exerciseslist.ExerciseListModel

class ExerciseItemsContentTypeAt(val contentType: (item: ExerciseListModel) -> Any?, val items: List<ExerciseListModel>) : Function1<Int, Any?>
{
	override operator fun invoke(index: Int): Any? = contentType(items[index])
}
