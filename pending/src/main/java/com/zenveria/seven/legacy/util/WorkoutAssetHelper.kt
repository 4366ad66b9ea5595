package com.zenveria.seven.legacy.util

import androidx.annotation.DrawableRes
import com.zenveria.seven.model.data.core.Workout
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType

/**
 * Returns a drawable resource ID, not a name, for the workout in the requested icon style.
 */
interface WorkoutAssetHelper {
    @DrawableRes
    fun icon(workout: Workout, type: WorkoutIconType): Int
}
