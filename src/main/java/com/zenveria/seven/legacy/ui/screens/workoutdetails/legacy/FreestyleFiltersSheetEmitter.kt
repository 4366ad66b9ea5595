/*
 * Asks the screen to open the freestyle filters bottom sheet by emitting a ShowBottomSheet effect
 * on the view model's effect stream.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy

class FreestyleFiltersSheetEmitter(private val viewModel: WorkoutDetailsViewModelLegacy) {
    suspend fun run() {
        viewModel.mutableEffects.emit(
            WorkoutDetailsViewModelLegacy.Effect.ShowBottomSheet(
                WorkoutDetailsViewModelLegacy.BottomSheet.FreestyleFiltersSheet,
            ),
        )
    }
}
