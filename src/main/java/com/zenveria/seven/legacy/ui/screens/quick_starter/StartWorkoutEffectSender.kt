/*
 * Suspends to send a StartWorkout effect built from the view model's workout.realmWorkout into its
 * _uiEffect.
 */
package com.zenveria.seven.legacy.ui.screens.quick_starter

class StartWorkoutEffectSender(private val viewModel: QuickStarterViewModel) {

    suspend operator fun invoke() {
        viewModel._uiEffect.send(QuickStarterUiEffect.StartWorkout(viewModel.workout.realmWorkout))
    }
}
