/*
 * Groups a workout's optional instruction figures (exercise count, exercise time and rest time)
 * with a list of similar workouts.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails

import com.zenveria.seven.legacy.core.data.model.Workout

data class WorkoutDetailFooterData (
    val workoutInstructions: WorkoutInstructions?,
    val similarWorkouts: List<Workout>
) {
    data class WorkoutInstructions(
        val exerciseCount: Int,
        val exerciseTime: Int,
        val restTime: Int,
    )
}
