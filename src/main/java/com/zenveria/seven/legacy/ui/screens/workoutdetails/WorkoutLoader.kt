/*
 * Loads the workout for the view model's local id and stores it as the current workout. It then
 * builds the header and exercise models off the main thread, publishes them as a new UI state and
 * sets up the footer.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zenveria.seven.legacy.ui.compose.components.ExerciseListItemModel
import com.zenveria.seven.legacy.ui.customview.workout.WorkoutHeaderModel
import unnamed.WorkoutUpdateCoroutine

class WorkoutLoader(private val viewModel: WorkoutDetailsViewModel) {
    suspend fun load() {
        val workoutLocalId = viewModel.data.workoutLocalId
        // An unknown id returns early and leaves the state and current workout untouched.
        val workout = viewModel.workoutRepository.getWorkoutByLocalId(workoutLocalId) ?: return
        viewModel.currentWorkout = workout

        // Header and exercise models are built off the main thread
        val (header, exercises) = withContext(Dispatchers.Default) {
            WorkoutUpdateCoroutine(workout, viewModel, 1).run() as Pair<WorkoutHeaderModel, List<ExerciseListItemModel>>
        }
        viewModel.mutableUiState.value = WorkoutDetailsUiState(
            headerModel = header,
            exerciseModels = exercises
        )
        viewModel.initFooter(workout)
    }
}
