/*
 * Fixed preview rows, one for each combination of locked and epic, with click handlers that do
 * nothing.
 */
package com.zenveria.seven.ui.screens.workoutcategorydetails

import com.zenveria.seven.R

val lockedWorkout = WorkoutListItemModel(
    isLocked = true,
    icon = R.drawable.icon_workout_aerobic,
    isEpic = false,
    name = "Locked Workout",
    onClick = {}
)

val unlockedWorkout = WorkoutListItemModel(
    isLocked = false,
    icon = R.drawable.icon_workout_activerecovery,
    isEpic = false,
    name = "Unlocked Workout",
    onClick = {}
)

/**
 * fetchAllData filters locked epic workouts out, so this row appears only in previews, not in data
 * built by the view model.
 */
val lockedEpicWorkout = WorkoutListItemModel(
    isLocked = true,
    icon = R.drawable.icon_workout_absofsteel,
    isEpic = true,
    name = "Locked Epic Workout",
    onClick = {}
)

val unlockedEpicWorkout = WorkoutListItemModel(
    isLocked = false,
    icon = R.drawable.icon_workout_afterrun,
    isEpic = true,
    name = "Unlocked Epic Workout",
    onClick = {}
)
