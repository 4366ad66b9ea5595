/*
 * Rebuilds the workout items for a search text. Tag 0 uses the query argument; any other tag reads
 * the current search input from the UI state.
 */
package unnamed

import com.zenveria.seven.legacy.ui.screens.allworkouts.AllWorkoutsViewModel

internal class WorkoutSearchContinuation(
    private val variant: Byte,
    private val viewModel: AllWorkoutsViewModel,
) {
    suspend operator fun invoke(query: String?) {
        when (variant) {
            // A null query throws NullPointerException here.
            0.toByte() -> viewModel.buildWorkoutItems(query!!)
            else -> viewModel.buildWorkoutItems(viewModel.mutableUiState.value.searchInputState.text.toString())
        }
    }
}
