/*
 * Builds, for one workout, a pair of the header model and the exercise list item models, both
 * computed with the same unlock flag. The viewModel must be a WorkoutDetailsViewModel, or the cast
 * throws. Mode is read, but every value reaches the single else branch.
 */
package unnamed

import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.core.data.model.Workout
import com.zenveria.seven.legacy.ui.screens.workoutdetails.WorkoutDetailsViewModel

class WorkoutUpdateCoroutine(
    private val workout: Workout, private val viewModel: ViewModel, private val mode: Byte
) {
    /**
     * Returns a Pair of header model and exercise items.
     */
    suspend fun run(): Any {
        return when (mode) {

            // Loads the header model and exercise items; sessions and challenges count as unlocked
            else -> {
                (viewModel as WorkoutDetailsViewModel).let { viewModel: WorkoutDetailsViewModel ->
                    val isUnlocked = if ((viewModel.data.isInstructorChallenge || viewModel.data.isLiveSession || viewModel.data.isArenaSession)) {
                        // An instructor challenge, live session or arena session counts as
                        // unlocked without consulting the use case.
                        true
                    } else {
                        // For other workouts, the use case alone decides whether the workout is
                        // unlocked.
                        viewModel.useCases.isWorkoutUnlocked(workout)
                    }
                    // Passing the same isUnlocked value to both builders keeps the header and the
                    // exercise list in agreement about the lock state.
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
