/*
 * Suspending action that starts the workout linked to the instructor details screen. It reads the
 * current UI state and returns quietly if there is no associated workout tile or the tile has no
 * realmWorkout. Otherwise it calls selectInstructor(false), sends an instructor challenge started
 * analytics event and emits a StartWorkout effect carrying that workout.
 */
package unnamed

import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorVoice
import com.zenveria.seven.service.analytics.events.workout.InstructorEvent
import com.zenveria.seven.legacy.ui.screens.instructordetails.InstructorDetailsViewModel
import com.zenveria.seven.legacy.ui.screens.instructordetails.model.InstructorDetailsUiEffect
import com.zenveria.seven.legacy.ui.screens.instructordetails.model.InstructorsDetailUiState
import kotlinx.coroutines.CoroutineScope

public class InstructorStartWorkoutAction(val viewModel: InstructorDetailsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The cast throws ClassCastException if the state value is not an
        // InstructorsDetailUiState.
        val currentState = viewModel.state.value as InstructorsDetailUiState
        val workoutTile = currentState.associatedWorkout ?: return
        val workout = workoutTile.realmWorkout ?: return

        viewModel.selectInstructor(false)

        viewModel.analyticsController.sendEvent(
            InstructorEvent(InstructorEvent.Type.INSTRUCTOR_CHALLENGE_STARTED)
                .addInstructor(ROInstructorVoice.getForNativeValue(viewModel.instructor.id))
        )

        viewModel.mutableEffects.emit(InstructorDetailsUiEffect.StartWorkout(workout))
    }
}
