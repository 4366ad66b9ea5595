package unnamed

import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.core.data.model.Workout
import com.zenveria.seven.legacy.ui.screens.allworkouts.AllWorkoutsViewModel
import com.zenveria.seven.legacy.ui.screens.workoutdetails.WorkoutDetailsViewModel

class WorkoutUpdateCoroutine(
    private val workout: Workout, private val viewModel: ViewModel, private val mode: Byte
) {
    /**
     * Mode 0 returns Unit. Any other mode returns a Pair of header model and exercise items.
     */
    suspend fun run(): Any {
        return when (mode) {

            // Toggles the favorite flag and rebuilds the list items
            0.toByte() -> {
                viewModel as AllWorkoutsViewModel
                // The new flag is the inverse of the passed workout's flag, not of the list
                // entry's.
                val isFavorite = !workout.isFavorite
                viewModel.workoutRepository.setWorkoutFavorite(
                    workout.localId, isFavorite
                )
                // Only entries with a matching localId are replaced; all others keep the same
                // instance.
                viewModel.allItems = viewModel.allItems.map { item ->
                    if (item.workout.localId == workout.localId) {
                        WorkoutItem(
                            workout = item.workout.copy(isFavorite = isFavorite),
                            isSinglePart = item.isSinglePart
                        )
                    } else {
                        item
                    }
                }
                // Rebuilding with the current search text keeps the active filter applied.
                viewModel.buildWorkoutItems(
                    viewModel.uiState.value.searchInputState.text.toString()
                )
                Unit
            }

            // Loads the header model and exercise items; sessions and challenges count as unlocked
            else -> {
                (viewModel as WorkoutDetailsViewModel).let { viewModel: WorkoutDetailsViewModel ->
                    val isUnlocked = if ((viewModel.data.isInstructorChallenge() || viewModel.data.isLiveSession() || viewModel.data.isArenaSession())) {
                        true
                    } else {
                        // For all other workouts the use case decides, and the same result gates
                        // both the header and the exercise items.
                        viewModel.useCases.isWorkoutUnlocked(workout)
                    }
                    Pair(
                        viewModel.getWorkoutHeaderModel(
                            workout, isUnlocked
                        ), viewModel.useCases.getExerciseListItemModels(
                            workout.exercises, isUnlocked
                        )
                    )
                }
            }

        }
    }
}
