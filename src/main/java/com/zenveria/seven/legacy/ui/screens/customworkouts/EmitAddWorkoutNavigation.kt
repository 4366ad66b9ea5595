/*
 * Emits the add-workout navigation effect into the view model's mutable effects stream, so it must
 * be called from a coroutine.
 */
package com.zenveria.seven.legacy.ui.screens.customworkouts

import com.zenveria.seven.legacy.ui.screens.customworkouts.CustomWorkoutsViewModel.CustomWorkoutsEffect

suspend fun EmitAddWorkoutNavigation(viewModel: CustomWorkoutsViewModel) {
    viewModel.mutableEffects.emit(CustomWorkoutsEffect.NavigateToAddWorkout)
}
