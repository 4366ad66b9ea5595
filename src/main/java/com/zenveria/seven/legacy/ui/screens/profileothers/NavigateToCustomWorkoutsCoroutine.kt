/*
 * Emits a navigation effect to the shown user's custom workouts only when the state is Ready and
 * otherProfileId is non-null.
 */
package com.zenveria.seven.legacy.ui.screens.profileothers

internal class NavigateToCustomWorkoutsCoroutine(
    private val model: OthersProfileViewModel
) {

    suspend fun run() {
        val state = model.state.value
        if (state is OthersProfileState.Ready) {
            state.otherProfileId?.let {
                model.events.emit(OthersProfileViewModel.Effect.NavigateToCustomWorkouts(it))
            }
        }
    }

}
