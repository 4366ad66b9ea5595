/*
 * Holds the values WorkoutHeader renders; the defaults give the freestyle icon, an empty title, no
 * text lines, and an unlocked, non-epic workout.
 */
package com.zenveria.seven.legacy.ui.customview.workout

import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.screens.workouttab.model.WorkoutImage

data class WorkoutHeaderModel(
    val image: WorkoutImage = WorkoutImage.Icon(R.drawable.icon_workout_freestyle),
    val title: String = "",
    val description: String? = null,
    val exercisesDescription: String? = null,
    val isEpic: Boolean = false,
    val isUnlocked: Boolean = true
)
