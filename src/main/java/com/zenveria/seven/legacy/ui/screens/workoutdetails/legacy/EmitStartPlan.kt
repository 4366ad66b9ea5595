/*
 * Emits an effect that starts the given plan with the displayed workout.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy

import com.zenveria.seven.legacy.core.database.entity.Plan

suspend fun WorkoutDetailsViewModelLegacy.EmitStartPlan(plan: Plan?, state: WorkoutDetailsViewModelLegacy.WorkoutDetailsState) =
    mutableEffects.emit(
        WorkoutDetailsViewModelLegacy.Effect.StartPlan(
            plan = plan!!,
            workout = state.workoutData.workout
        )
    )
