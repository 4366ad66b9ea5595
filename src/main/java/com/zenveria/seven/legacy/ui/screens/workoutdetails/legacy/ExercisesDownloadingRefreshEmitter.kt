/*
 * Sends the HandleExercisesStillDownloading effect into the view model's mutableEffects, and only
 * after that emit returns calls fetchAllData to reload.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy

class ExercisesDownloadingRefreshEmitter(
    private val viewModel: WorkoutDetailsViewModelLegacy,
) {
    suspend fun emit() {
        viewModel.mutableEffects.emit(
            WorkoutDetailsViewModelLegacy.Effect.HandleExercisesStillDownloading
        )

        viewModel.fetchAllData()
    }
}
