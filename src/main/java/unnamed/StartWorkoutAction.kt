package unnamed

import com.zenveria.seven.legacy.core.data.model.Workout
import com.zenveria.seven.legacy.core.data.usecase.WorkoutDownloadState
import com.zenveria.seven.legacy.model.util.WorkoutStartHandler.EvaluationResult
import com.zenveria.seven.legacy.ui.screens.workoutdetails.WorkoutDetailsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The start button's click. Sessions and instructor challenges count as unlocked. A locked workout
 * opens the payment screen; one whose assets are missing downloads them and starts once they are
 * on the device.
 */
class StartWorkoutAction(val viewModel: WorkoutDetailsViewModel, val workout: Workout) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val data = viewModel.data
        val assumeUnlocked = data.isInstructorChallenge || data.isLiveSession || data.isArenaSession
        when (viewModel.useCases.evaluateWorkoutCanBeStarted(workout, assumeUnlocked)) {
            EvaluationResult.WORKOUT_LOCKED -> viewModel.showPaymentScreen()
            EvaluationResult.WORKOUT_NOT_DOWNLOADED,
            EvaluationResult.WORKOUT_DOWNLOADING ->
                viewModel.useCases.downloadWorkout(workout).distinctUntilChanged().collect { state ->
                    if (state == WorkoutDownloadState.DOWNLOADED) {
                        viewModel.startWorkout(workout)
                    }
                }
            EvaluationResult.EVALUATION_OK -> viewModel.startWorkout(workout)
            else -> Unit
        }
    }
}
