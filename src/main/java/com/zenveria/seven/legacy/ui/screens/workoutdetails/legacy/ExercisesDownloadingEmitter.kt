/*
 * Emits the effect that tells the screen exercises are still downloading.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy

class ExercisesDownloadingEmitter(private val viewModel: WorkoutDetailsViewModelLegacy) {
    suspend fun run() {
        viewModel.mutableEffects.emit(WorkoutDetailsViewModelLegacy.Effect.HandleExercisesStillDownloading)
    }
}
