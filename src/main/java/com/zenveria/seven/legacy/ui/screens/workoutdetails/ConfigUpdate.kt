/*
 * Groups instructor and circuit choices, favourite flag and optional exercises text into one
 * value.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails

data class ConfigUpdate(
    val instructor: ConfigItemModel.Instructor,
    val circuits: ConfigItemModel.Circuits,
    val isFavorite: Boolean,
    val exercisesDescription: String?,
)
