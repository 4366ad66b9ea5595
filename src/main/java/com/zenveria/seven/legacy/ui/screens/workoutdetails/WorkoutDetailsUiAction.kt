/*
 * Enumerates user events from the workout details screen: payload-free objects, or data classes
 * carrying the clicked config item, exercise index or similar workout's id.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails

sealed interface WorkoutDetailsUiAction {
    data class OnConfigItemClick(val config: ConfigItemModel) : WorkoutDetailsUiAction
    data object OnDismissRequest : WorkoutDetailsUiAction
    data object OnDismissWorkoutInstructions : WorkoutDetailsUiAction
    data class OnExerciseClick(val exerciseIndex: Int) : WorkoutDetailsUiAction
    data class OnSimilarWorkoutClick(val workoutId: Int) : WorkoutDetailsUiAction
    data object OnStartWorkoutClick : WorkoutDetailsUiAction
}
