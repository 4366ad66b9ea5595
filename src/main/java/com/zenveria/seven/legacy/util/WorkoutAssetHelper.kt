/*
 * Maps a workout and an icon type to a drawable resource ID through one interface method.
 */
package com.zenveria.seven.legacy.util

import androidx.annotation.DrawableRes
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType

interface WorkoutAssetHelper {
    @DrawableRes
    fun icon(workout: RealmWorkout, type: WorkoutIconType): Int
}
