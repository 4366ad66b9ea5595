/*
 * Wraps the view model's shakes handler as a function object that calls it on each invoke.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy

class ShakesEventReference(private val viewModel: WorkoutDetailsViewModelLegacy) : Function0<Unit> {
    override fun invoke() {
        viewModel.onShakesEvent()
    }
}
