package com.zenveria.seven.ui.screens.customworkouts

import com.zenveria.seven.legacy.ui.screens.customworkouts.CustomWorkoutsViewModel

fun followedWorkoutItem() : CustomWorkoutsViewModel.CustomWorkoutItem {
    return CustomWorkoutsViewModel.CustomWorkoutItem(
        title = "Followed workout",
        isCreatedByUser = false,
        timestamp = kotlin.time.Clock.System.now()
    )
}

/**
 * isCreatedByUser is left to the constructor's default. timestamp is the current time, so it
 * changes on every render.
 */
fun userCreatedWorkoutItem(): CustomWorkoutsViewModel.CustomWorkoutItem {
    return CustomWorkoutsViewModel.CustomWorkoutItem(
        title = "User Created workout",
        timestamp = kotlin.time.Clock.System.now()
    )
}
