package unnamed

import androidx.constraintlayout.compose.MotionDragState
import androidx.constraintlayout.compose.TransitionHandler
import com.zenveria.seven.legacy.ui.screens.exercisedetails.ExerciseDetailsUiState
import com.zenveria.seven.legacy.ui.screens.exercisedetails.ExercisesDetailsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive

// Suspend lambda with three modes: 0=produce, 1=loadExercises, 2=handleTouch.
class MultiModeCoroutineLambda(
    private val mode: Int,
    private val owner: Any?,
    private val source: Any?,
    private val index: Int = 0,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(param: Any?) {
        when (mode) {
            // The mode picks the branch and how param, owner and source are cast. A mismatched
            // mode and argument fails with ClassCastException.
            0 -> produce(param as ProducerScope<IndexedValue<Any?>>)
            1 -> loadExercises()
            else -> handleTouch(param as CoroutineScope)
        }
    }

    private suspend fun produce(scope: ProducerScope<IndexedValue<Any?>>) {
        val inputs = source as ReceiveChannel<Any?>
        var currentIndex = 0

        // Index-preserving passthrough with a synchronous IndexedValue wrap.
        for (input in inputs) {
            // Indices start at 0 and rise by one for each received element. The loop ends only
            // when the source channel is closed.
            scope.send(IndexedValue(currentIndex++, input))
        }
    }

    private suspend fun loadExercises() {
        val viewModel = owner as ExercisesDetailsViewModel
        val exerciseIds = source as List<*>

        val exerciseModels = viewModel.exerciseListItemModelsUseCase.invoke(
            viewModel.repository.getExercisesByIds(exerciseIds),
            true,
        )

        // Read persisted workout settings and seed the initial exercise-details UI state.
        val wsConfig = viewModel.configPersistor.getWSConfig()
        // The index must lie within exerciseModels. An empty id list or an out-of-range index
        // throws IndexOutOfBoundsException.
        viewModel._uiState.value = ExerciseDetailsUiState(
            currentExerciseIndex = index,
            currentExercise = exerciseModels[index],
            exercises = exerciseModels,
            currentInstructorModel = wsConfig.instructorModel,
        )
    }

    private suspend fun handleTouch(coroutineScope: CoroutineScope) {
        val transitionHandler = owner as TransitionHandler
        val dragStates = source as Channel<MotionDragState>
        var currentDragState: MotionDragState? = null
        // True once the last handled drag state was a touch-up.
        var prevTouchedState = false

        while (coroutineScope.isActive) {
            // After a touch-up, while the transition still has pending progress, the loop keeps
            // advancing it instead of waiting for the next drag state.
            if (!prevTouchedState || !transitionHandler.pendingProgressWhileTouchUp()) {
                // Block until we actually receive the next value.
                currentDragState = currentDragState ?: dragStates.receive()

                // If the scope was cancelled while waiting in receive, stop here before the
                // handler is touched.
                coroutineScope.ensureActive()
                prevTouchedState = !currentDragState.isDragging

                if (!currentDragState.isDragging) {
                    // we've let go of the drag
                    transitionHandler.onTouchUp(currentDragState.velocity)
                } else {
                    transitionHandler.updateProgressOnDrag(currentDragState.dragAmount)
                }
                // Clearing marks the state as consumed, so the next pass receives afresh unless
                // tryReceive below fills it.
                currentDragState = null
                // at this point we might have received a new drag state but we won't handle it until the next iteration.
            } else {
                transitionHandler.updateProgressWhileTouchUp()
            }

            // if we have the the next value already, then we may not be dragging anymore since we were waiting
            // for the animation to complete, and we should immediately transition to the end.
            currentDragState = dragStates.tryReceive().getOrNull() ?: currentDragState
            // A new drag ends the touch-up phase, so the next pass handles the drag instead of
            // continuing the animation.
            if (currentDragState?.isDragging == true) {
                prevTouchedState = false
            }
        }
    }
}
