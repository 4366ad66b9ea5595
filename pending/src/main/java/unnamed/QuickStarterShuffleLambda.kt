/*
 * Shuffles either the exercise at the given index or all exercises, then writes the rebuilt
 * exercise list into the view model's UI state.
 */
package unnamed

import com.zenveria.seven.legacy.ui.screens.quick_starter.QuickStarterViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun quickStarterShuffleLambda(index: Int?, viewModel: QuickStarterViewModel) {
    val stateFlow = viewModel.mutableUiState
    if (index != null) {
        viewModel.useCases.shuffleExerciseUseCase.invoke(index, viewModel.workout.exercises)
    } else {
        viewModel.useCases.shuffleExercisesUseCase.invoke(viewModel.workout.exercises)
    }
    // This snapshot is taken before the list is rebuilt on Dispatchers.Default, so compareAndSet
    // fails if the state changed meanwhile.
    var current = stateFlow.value
    var shuffled = withContext(Dispatchers.Default) {
        viewModel.updateExercisesList()
    }
    // Rebuild the list and retry while another writer changed the state in between.
    while (!stateFlow.compareAndSet(current, current.copy(exerciseModels = shuffled))) {
        current = stateFlow.value
        shuffled = withContext(Dispatchers.Default) {
            viewModel.updateExercisesList()
        }
    }
}
