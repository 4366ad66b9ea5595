/*
 * Replaces the favorite workouts in the view model's UI state with each workout mapped through
 * workoutUiMapper, in the same order, and leaves other fields untouched. Because update may retry
 * the copy when another writer races it, the mapping can run more than once.
 */
package com.zenveria.seven.legacy.ui.screens.workouttab

import com.zenveria.seven.legacy.core.data.model.Workout
import kotlinx.coroutines.flow.update

suspend fun MapWorkoutsToUiState(
    viewModel: WorkoutTabViewModel,
    workouts: List<Workout>
) {
    viewModel.uiState.update { state ->
        state.copy(
            favoriteWorkouts = workouts.map { workout ->
                viewModel.workoutUiMapper.mapToUi(workout)
            }
        )
    }
}
