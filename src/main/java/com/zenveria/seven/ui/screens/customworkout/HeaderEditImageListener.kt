/*
 * Turns a header edit-image click into a workout update on the view model, sending the current
 * title, the description text and the exercise ids in list order.
 */
package com.zenveria.seven.ui.screens.customworkout

import com.zenveria.seven.legacy.ui.screens.customworkout.ExercisesItemsAdapter
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutHeaderView

class HeaderEditImageListener(val fragment: CustomWorkoutFragment) :
    CustomWorkoutHeaderView.Listener {
    final override fun onEditImageClicked() {
        val customWorkoutFragment: CustomWorkoutFragment = fragment
        // A null header sends an empty title, and the adapter cast throws if the list holds
        // another adapter type.
        customWorkoutFragment.viewModel.onWorkoutUpdated(
            customWorkoutFragment.customWorkoutHeader?.title ?: "", fragment.binding.workoutDescription.text.toString(), (fragment.binding.listExercises.adapter as ExercisesItemsAdapter).exercises.map(
                 { it.id }))
    }
}
