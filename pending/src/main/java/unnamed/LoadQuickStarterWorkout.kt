/*
 * Loads the quick starter workout into the view model. It fetches the freestyle exercise models,
 * then the workout, and returns with nothing changed when no workout exists. Otherwise it
 * publishes the models, the workout's description and an offline flag to the UI state, and stores
 * the workout last.
 */
package unnamed

import com.zenveria.seven.legacy.ui.screens.quick_starter.QuickStarterUiState
import com.zenveria.seven.legacy.ui.screens.quick_starter.QuickStarterViewModel
import kotlinx.coroutines.flow.update

internal suspend fun QuickStarterViewModel.loadQuickStarterWorkout() {
    var freestyleExerciseModels = getFreestyleExerciseModels()
    var quickstarterWorkout = useCases.getQuickStarterWorkoutUseCase() ?: return
    var workoutExercisesDescription: String = useCases.getWorkoutExercisesDescriptionUseCase(quickstarterWorkout)
    // A null membership answer counts as not a member, so it also marks offline usage.
    mutableUiState.update{
        (it as QuickStarterUiState).copy (
            freestyleExerciseModelList = freestyleExerciseModels,
            workoutExercisesDescription = workoutExercisesDescription,
            isOfflineUsage = membershipStatusProvider.isUserMember() != true
        )
    }
    workout = quickstarterWorkout
}
