/*
 * Describes one plan tab day as a closed set of cases, so an exhaustive when must handle each;
 * planned and extra days share one done or not-done state.
 */
package com.zenveria.seven.ui.screens.plantab

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.model.util.WorkoutStartHandler

sealed class WorkoutDay {
    sealed class WorkoutState {
        data class Done(val workout: RealmWorkout) : WorkoutState()
        /**
         * Only the not-done case carries the start evaluation, settings and loading flag.
         */
        data class NotDone(
            val workout: RealmWorkout,
            val workoutStartEvaluation: WorkoutStartHandler.EvaluationResult,
            val workoutSettings: PlanTabViewModel.WorkoutSettings,
            val isLoading: Boolean
        ) : WorkoutState()
    }

    object NoWorkoutBeforeInstallDate : WorkoutDay()

    object NoWorkoutPlanned : WorkoutDay()

    data class WorkoutExtra(
        val state: WorkoutState,
    ) : WorkoutDay()

    data class WorkoutPlanned(
        val state: WorkoutState
    ) : WorkoutDay()
}
