/*
 * Implements WorkoutIconResolver by passing the held Android Context and the requested icon type
 * straight to RealmWorkout.getIconResId.
 */
package com.zenveria.seven.model.util

import android.content.Context
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType

class AndroidWorkoutIconResolver(private val context: Context) : WorkoutIconResolver {

    override fun resolveIcon(workout: RealmWorkout, type: WorkoutIconType): Int {
        return workout.getIconResId(context, type)
    }

}
