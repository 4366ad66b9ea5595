package com.zenveria.seven.ui.screens.customworkouts

fun followedWorkoutItem() : CustomWorkoutsViewModel.CustomWorkoutItem {
    return CustomWorkoutsViewModel.CustomWorkoutItem(
        customWorkoutTitle = "Followed workout",
        isUserCreated = false,
        lastUpdated = kotlin.time.Clock.System.now()
    )
}

/**
 * isUserCreated is left to the constructor's default. lastUpdated is the current time, so it
 * changes on every render.
 */
fun userCreatedWorkoutItem(): CustomWorkoutsViewModel.CustomWorkoutItem {
    return CustomWorkoutsViewModel.CustomWorkoutItem(
        customWorkoutTitle = "User Created workout",
        lastUpdated = kotlin.time.Clock.System.now()
    )
}
