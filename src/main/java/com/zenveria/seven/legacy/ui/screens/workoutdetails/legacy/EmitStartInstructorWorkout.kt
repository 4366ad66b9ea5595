/*
 * Emits an effect to start the displayed workout with an instructor, passing vmData.referrer
 * through unchanged.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy

suspend fun WorkoutDetailsViewModelLegacy.EmitStartInstructorWorkout(state: WorkoutDetailsViewModelLegacy.WorkoutDetailsState) =
    mutableEffects.emit(
        WorkoutDetailsViewModelLegacy.Effect.StartInstructorWorkout(
            workout = state.workoutData.workout,
            referrer = vmData.referrer
        )
    )
