/*
 * Starts the shown workout as an arena session, always with the WORKOUT_ROOT referrer rather than
 * vmData.referrer.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy

import com.zenveria.seven.model.workoutsession.WSArenaState
import com.zenveria.seven.ui.viewmodels.Referrer

suspend fun WorkoutDetailsViewModelLegacy.EmitStartArenaWorkout(state: WorkoutDetailsViewModelLegacy.WorkoutDetailsState) =
    mutableEffects.emit(
        WorkoutDetailsViewModelLegacy.Effect.StartArenaWorkout(
            arenaState = WSArenaState(vmData.arenaId ?: 1, vmData.arenaDay ?: 1),
            workout = state.workoutData.workout,
            referrer = Referrer.WORKOUT_ROOT
        )
    )
