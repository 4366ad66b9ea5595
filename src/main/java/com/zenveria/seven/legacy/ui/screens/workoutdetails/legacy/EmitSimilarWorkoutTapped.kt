/*
 * Opens a tapped similar workout with the current referrer, then reports the tap to analytics
 * together with the workout currently shown.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy

import com.zenveria.seven.service.analytics.events.workout.SimilarWorkoutTapped
import com.zenveria.seven.legacy.ui.adapter.recycler.item.WorkoutType

suspend fun WorkoutDetailsViewModelLegacy.EmitSimilarWorkoutTapped(typeWorkout: WorkoutType.TypeWorkout) {
    val workout = typeWorkout.workout
    mutableEffects.emit(
        WorkoutDetailsViewModelLegacy.Effect.OpenWorkout(
            workout = workout,
            referrer = vmData.referrer
        )
    )

    // Analytics is skipped when uiState holds no workout, but navigation has already been emitted.
    uiState.value?.workoutData?.workout?.let {
        analyticsController.sendEvent(
            SimilarWorkoutTapped(
                workout,
                it
            )
        )
    }
}
