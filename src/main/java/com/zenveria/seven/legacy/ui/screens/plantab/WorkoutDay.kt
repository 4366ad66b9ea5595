/*
 * Models what one plan day holds: nothing before the install date, no workout, or a planned or
 * extra workout that is done or not done. Only the not-done state carries the start evaluation,
 * workout settings and a loading flag.
 */
package com.zenveria.seven.legacy.ui.screens.plantab

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.model.util.WorkoutStartHandler

sealed class WorkoutDay {
    object NoWorkoutBeforeInstallDate : WorkoutDay()
    object NoWorkoutPlanned : WorkoutDay()

    data class WorkoutPlanned(
        val state: WorkoutState
    ) : WorkoutDay()

    data class WorkoutExtra(
        val state: WorkoutState
    ) : WorkoutDay()

    sealed class WorkoutState {
        data class Done(
            val workout: RealmWorkout
        ) : WorkoutState()

        data class NotDone(
            val workout: RealmWorkout,
            val workoutStartEvaluation: WorkoutStartHandler.EvaluationResult,
            val workoutSettings: PlanTabViewModel.WorkoutSettings,
            val isLoading: Boolean
        ) : WorkoutState()
    }
}
