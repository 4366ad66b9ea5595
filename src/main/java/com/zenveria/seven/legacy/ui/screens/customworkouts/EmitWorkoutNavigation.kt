/*
 * Chooses a navigation effect carrying the given workout id and emits it into the view model's
 * mutable effects stream from a coroutine.
 */
package com.zenveria.seven.legacy.ui.screens.customworkouts

import com.zenveria.seven.legacy.ui.screens.customworkouts.CustomWorkoutsViewModel.CustomWorkoutsEffect

suspend fun EmitWorkoutNavigation(
                                  userCreated: Boolean,
                                  workoutId: String,
                                  viewModel: CustomWorkoutsViewModel
) {
    // A true flag routes to the user-created workout effect; a false one sends the same id to the
    // other-custom-workout effect.
    val workoutNavigationEffect = if (userCreated) {
        CustomWorkoutsEffect.NavigateToUserCreatedWorkout(workoutId)
    } else {
        CustomWorkoutsEffect.NavigateToOtherCustomWorkout(workoutId)
    }
    viewModel.mutableEffects.emit(
        workoutNavigationEffect
    )
}
