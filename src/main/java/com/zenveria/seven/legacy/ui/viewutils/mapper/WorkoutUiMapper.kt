package com.zenveria.seven.legacy.ui.viewutils.mapper

import android.content.res.Resources
import com.zenveria.seven.legacy.core.data.model.Workout
import com.zenveria.seven.legacy.ui.screens.workouttab.model.WorkoutImage
import com.zenveria.seven.legacy.ui.screens.workouttab.model.WorkoutUI

/**
 * Maps workouts to the models the workout lists show.
 */
class WorkoutUiMapper(private val resources: Resources) {

    /**
     * A custom workout shows its own name, any other the name from its string resource.
     */
    fun mapToUi(workout: Workout): WorkoutUI = WorkoutUI(
        id = workout.localId,
        title = workout.customName ?: resources.getString(workout.nameResId),
        image = WorkoutImage.fromWorkout(workout),
    )
}
