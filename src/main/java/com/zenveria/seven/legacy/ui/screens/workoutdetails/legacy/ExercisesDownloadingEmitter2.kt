/*
 * Sends the HandleExercisesStillDownloading effect into the workout details view model's
 * mutableEffects, suspending during the emit call.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy

class ExercisesDownloadingEmitter2(
    private val viewModel: WorkoutDetailsViewModelLegacy,
) {
    suspend fun emit() {
        viewModel.mutableEffects.emit(
            WorkoutDetailsViewModelLegacy.Effect.HandleExercisesStillDownloading
        )
    }
}
