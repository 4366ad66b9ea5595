package unnamed

import com.zenveria.seven.legacy.core.data.model.Workout
import com.zenveria.seven.legacy.ui.screens.workoutdetails.WorkoutDetailsViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * An exercise row's click: a locked workout opens the payment screen, otherwise the exercise sheet
 * opens at [index]. Sessions and instructor challenges count as unlocked.
 */
class OpenExerciseAction(val viewModel: WorkoutDetailsViewModel, val workout: Workout, val index: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val data = viewModel.data
        val isUnlocked = data.isInstructorChallenge || data.isLiveSession || data.isArenaSession ||
            viewModel.useCases.isWorkoutUnlocked(workout)
        if (isUnlocked) {
            viewModel.openExercise(index)
        } else {
            viewModel.showPaymentScreen()
        }
    }
}
