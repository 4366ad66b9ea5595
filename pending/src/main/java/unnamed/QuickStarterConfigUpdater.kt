/*
 * Takes a pair of a workout session config and a nullable exercises description, and folds them
 * into the view model's mutable UI state. It uses a compare-and-set retry loop, so a concurrent
 * writer cannot lose its update or have it overwritten.
 */
package unnamed

import com.zenveria.seven.legacy.model.workoutsession.WSConfig
import com.zenveria.seven.legacy.ui.screens.quick_starter.QuickStarterUiState
import com.zenveria.seven.legacy.ui.screens.quick_starter.QuickStarterViewModel
import com.zenveria.seven.legacy.ui.screens.workoutdetails.ConfigItemModel

import kotlin.Pair
import kotlin.Unit

// Applies a workout session config and an optional exercises description to the quick starter UI state.
class QuickStarterConfigUpdater(val viewModel: QuickStarterViewModel) : suspend (Pair<*, *>) -> Unit {
    override suspend fun invoke(pair: Pair<*, *>) {
        val config = pair.component1() as WSConfig
        // A null description keeps the current state's description, through the elvis fallback in
        // the copy below.
        val exercisesDescription = pair.component2() as String?
        val uiStateFlow = viewModel.mutableUiState
        // If the value changed between the read and compareAndSet, the loop reads it again and
        // rebuilds every sub-config from that fresh state. The personalize flag is set to true
        // whenever freestyleSelectedFilters is non-empty.
        do {
            val current = uiStateFlow.value
            val state = current as QuickStarterUiState
            // The circuits are rebuilt inside the loop, so they always derive from the same state
            // value that compareAndSet compares against.
            val circuits: ConfigItemModel.Circuits = state.circuitsConfig.copy(config.circuits)
        } while (!uiStateFlow.compareAndSet(
                current,
                state.copy(
                    state.instructorConfig.copy(config.instructorVoice, config.instructorModel),
                    circuits,
                    state.personalizeConfig.copy(!config.freestyleSelectedFilters.isEmpty()),
                    config.freestyleSelectedFilters,
                    exercisesDescription = exercisesDescription ?: state.exercisesDescription
                )
            )
        )
    }
}
