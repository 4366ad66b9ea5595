/*
 * Models the plan tab screen as either a loading placeholder or a ready snapshot that holds the
 * plan, its week number, a weekday-to-workout map, the instructor and today's weekday. The ready
 * state derives week completion and the list of completed days from that map once, when it is
 * constructed.
 */
package com.zenveria.seven.ui.screens.plantab

import com.zenveria.seven.legacy.core.database.entity.Plan
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.model.plans.WeekDay

sealed class PlanTabViewState {
    object Loading : PlanTabViewState()

    /**
     * Both derived properties below are computed in the constructor, so they never change
     * afterwards; a data-class copy with a new map gets freshly computed values.
     */
    data class Ready(
        val plan: Plan,
        val planWeekNumber: Int,
        val daysToWorkouts: Map<WeekDay, WorkoutDay>,
        val instructorModel: ROInstructorModel,
        val currentDayOfWeek: WeekDay,
        val isPlanUnlocked: Boolean,
        val defaultWorkoutState: WorkoutDay.WorkoutState.NotDone,
        val didDefaultWorkoutToday: Boolean,
    ) : PlanTabViewState() {

        // Nothing left to do this week and at least one workout was actually done.
        val isWeekCompleted: Boolean =
            daysToWorkouts.values.all { workoutDay ->
                workoutDay is WorkoutDay.NoWorkoutPlanned ||
                        (workoutDay is WorkoutDay.WorkoutPlanned && workoutDay.state is WorkoutDay.WorkoutState.Done) ||
                        (workoutDay is WorkoutDay.WorkoutExtra && workoutDay.state is WorkoutDay.WorkoutState.Done) ||
                        workoutDay is WorkoutDay.NoWorkoutBeforeInstallDate
            } &&
            daysToWorkouts.values.any { workoutDay ->
                (workoutDay is WorkoutDay.WorkoutPlanned && workoutDay.state is WorkoutDay.WorkoutState.Done) ||
                        (workoutDay is WorkoutDay.WorkoutExtra && workoutDay.state is WorkoutDay.WorkoutState.Done)
            }

        /**
         * Keeps only days whose planned or extra workout is Done, and pairs each map entry with
         * its Done state; for example, Monday planned and Done plus Tuesday with nothing planned
         * yields one element, (Monday to that day) to the Done state, in the map's iteration
         * order.
         */
        val completedDays =
            daysToWorkouts.entries
                .mapNotNull { entry ->
                    val workout = when (val workoutDay = entry.value) {
                        is WorkoutDay.WorkoutPlanned -> workoutDay.state
                        is WorkoutDay.WorkoutExtra -> workoutDay.state
                        else -> null
                    }
                    // The is-check also narrows workout to Done, so the second element of the pair
                    // is typed as Done rather than as the general state.
                    if (workout is WorkoutDay.WorkoutState.Done) {
                        entry.toPair() to workout
                    } else {
                        // Other day variants, and planned or extra workouts that are not Done,
                        // return null here and are dropped by mapNotNull.
                        null
                    }
                }
    }
}
