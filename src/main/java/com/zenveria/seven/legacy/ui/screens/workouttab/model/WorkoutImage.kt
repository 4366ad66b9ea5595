package com.zenveria.seven.legacy.ui.screens.workouttab.model

import androidx.annotation.DrawableRes
import com.zenveria.seven.legacy.core.data.model.Workout

/**
 * The picture shown for a workout: a bundled icon, the picture of a custom workout, or the arena
 * badge for the given arena day.
 */
sealed interface WorkoutImage {
    data class Icon(@param:DrawableRes val iconResId: Int) : WorkoutImage
    data class Custom(val customUrl: String) : WorkoutImage
    data class Arena(val day: Int) : WorkoutImage

    companion object {
        /**
         * A custom workout with an uploaded picture shows that picture; any other workout its icon.
         */
        fun fromWorkout(workout: Workout): WorkoutImage {
            val customUrl = workout.customIconUrl
            return if (workout.isCustom && customUrl != null) Custom(customUrl) else Icon(workout.iconResId)
        }
    }
}
