/*
 * Returns a workout's icon resource id for a given icon type by passing the stored context to the
 * workout itself.
 */
package com.zenveria.seven.util

import android.content.Context
import com.zenveria.seven.legacy.util.WorkoutAssetHelper
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType

class AndroidWorkoutAssetHelper(private val context: Context) : WorkoutAssetHelper {
    override fun icon(workout: RealmWorkout, type: WorkoutIconType): Int =
        workout.getIconResId(context, type)
}
