/*
 * Looks up a drawable resource id for a workout and icon type without taking a Context.
 */
package com.zenveria.seven.model.util

import androidx.annotation.DrawableRes
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType

interface WorkoutIconResolver {
    @DrawableRes
    fun resolveIcon(workout: RealmWorkout, type: WorkoutIconType): Int
}
