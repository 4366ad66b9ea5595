/*
 * Emits NavigateToSevenClubInfo into the view model's mutableEffects, carrying the given state's
 * workout and the view model's referrer, both read when emit runs rather than at construction.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy

class SevenClubInfoEffectEmitter(
    private val viewModel: WorkoutDetailsViewModelLegacy,
    private val workoutState: WorkoutDetailsViewModelLegacy.WorkoutDetailsState,
) {
    suspend fun emit() {
        val workout = workoutState.workoutData.workout
        val referrer = viewModel.vmData.referrer
        viewModel.mutableEffects.emit(WorkoutDetailsViewModelLegacy.Effect.NavigateToSevenClubInfo(workout, referrer))
    }
}
