/*
 * Describes the plan tab as either loading or ready, where the ready state carries the plan, its
 * day-to-workout map and workout context. When the ready state is built, it derives which days
 * were completed and whether the whole week counts as completed.
 */
package com.zenveria.seven.legacy.ui.screens.plantab

import com.zenveria.seven.legacy.core.database.entity.Plan
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.legacy.model.plans.WeekDay

sealed class PlanTabViewState {
    object Loading : PlanTabViewState()

    data class Ready(
        val plan: Plan,
        val planWeekNumber: Int,
        val daysToWorkouts: Map<WeekDay, WorkoutDay>,
        val instructorModel: ROInstructorModel,
        val currentDayOfWeek: WeekDay,
        val isPlanUnlocked: Boolean,
        val defaultWorkoutState: WorkoutDay.WorkoutState.NotDone,
        val didDefaultWorkoutToday: Boolean
    ) : PlanTabViewState() {
        /**
         * Keeps only planned or extra days whose state is Done, pairing each day entry with that
         * state; for example, a done Monday yields ((Monday to workout) to Done), while NotDone
         * days drop out.
         */
        val completedDays: List<Pair<Pair<WeekDay, WorkoutDay>, WorkoutDay.WorkoutState.Done>> =
            daysToWorkouts
                .mapNotNull {
                    // Rest days and days before the install date have no state and are skipped
                    // here.
                    val state = (it.value as? WorkoutDay.WorkoutPlanned)?.state
                        ?: (it.value as? WorkoutDay.WorkoutExtra)?.state
                        ?: return@mapNotNull null
                    when (state) {
                        is WorkoutDay.WorkoutState.Done -> (it.key to it.value to state)
                        is WorkoutDay.WorkoutState.NotDone -> null
                    }
                }

        // A week counts as completed when no day is left open and at least one workout was done
        val isWeekCompleted: Boolean = daysToWorkouts.values.let {
            // An empty map passes this check but fails the any check below, so an empty week is
            // never completed; a single NotDone day also fails it.
            it.all { workout ->
                workout is WorkoutDay.NoWorkoutPlanned
                        || (workout is WorkoutDay.WorkoutPlanned && workout.state is WorkoutDay.WorkoutState.Done)
                        || (workout is WorkoutDay.WorkoutExtra && workout.state is WorkoutDay.WorkoutState.Done)
                        || workout is WorkoutDay.NoWorkoutBeforeInstallDate
            }
                    && it.any { workout ->
                (workout is WorkoutDay.WorkoutPlanned && workout.state is WorkoutDay.WorkoutState.Done)
                        || (workout is WorkoutDay.WorkoutExtra && workout.state is WorkoutDay.WorkoutState.Done)
            }
        }
    }
}
