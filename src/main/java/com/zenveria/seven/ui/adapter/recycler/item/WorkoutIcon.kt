/*
 * An icon is either a ready Drawable or a custom image given as a string.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.graphics.drawable.Drawable

sealed class WorkoutIcon {
    data class NormalWorkout(val workoutImage: Drawable): WorkoutIcon()
    data class CustomWorkout(val customWorkoutImage: String): WorkoutIcon()
}
