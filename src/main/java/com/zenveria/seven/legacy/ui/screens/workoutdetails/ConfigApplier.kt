/*
 * Applies a ConfigUpdate from ConfigMapper to the view model's UI state, replacing the
 * description, instructor, circuits and favourite settings in one update.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails

import kotlinx.coroutines.flow.update

class ConfigApplier(private val viewModel: WorkoutDetailsViewModel) {
    suspend fun apply(snapshot: ConfigUpdate) {
        // While the UI state is still null, the snapshot is dropped.
        viewModel.mutableUiState.update { state: WorkoutDetailsUiState? ->
            state?.copy(
                headerModel = (state.headerModel.copy(exercisesDescription = snapshot.exercisesDescription)),
                instructorConfig = snapshot.instructor,
                circuitsConfig = snapshot.circuits,
                favoritesConfig = ConfigItemModel.Favourite(snapshot.isFavorite),
            )
        }
    }
}
