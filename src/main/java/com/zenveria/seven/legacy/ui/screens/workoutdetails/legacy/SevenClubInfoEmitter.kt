/*
 * Emits a navigation effect to the club info screen. It carries the workout given at construction
 * and the referrer read from the view model when run is called.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout

class SevenClubInfoEmitter(private val viewModel: WorkoutDetailsViewModelLegacy, private val workout: RealmWorkout) {
    suspend fun run() {
        viewModel.mutableEffects.emit(
            WorkoutDetailsViewModelLegacy.Effect.NavigateToSevenClubInfo(
                workout = workout,
                referrer = viewModel.vmData.referrer
            )
        )
    }
}
