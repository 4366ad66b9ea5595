/*
 * Asks the screen to open the circuits bottom sheet by emitting a ShowBottomSheet effect on the
 * view model's effect stream.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy

class CircuitsSheetEmitter(private val viewModel: WorkoutDetailsViewModelLegacy) {
    suspend fun run() {
        viewModel.mutableEffects.emit(
            WorkoutDetailsViewModelLegacy.Effect.ShowBottomSheet(
                WorkoutDetailsViewModelLegacy.BottomSheet.CircuitsSheet,
            ),
        )
    }
}
