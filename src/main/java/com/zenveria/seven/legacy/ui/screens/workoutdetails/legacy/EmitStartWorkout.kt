/*
 * Emits an effect that starts the displayed workout as a regular session, carrying vmData.referrer
 * through.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy

suspend fun WorkoutDetailsViewModelLegacy.EmitStartWorkout(state: WorkoutDetailsViewModelLegacy.WorkoutDetailsState) =
    mutableEffects.emit(
        WorkoutDetailsViewModelLegacy.Effect.StartWorkout(
            workout = state.workoutData.workout,
            referrer = vmData.referrer
        )
    )
