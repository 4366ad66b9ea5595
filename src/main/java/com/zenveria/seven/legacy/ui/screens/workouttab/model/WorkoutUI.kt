package com.zenveria.seven.legacy.ui.screens.workouttab.model

/**
 * A workout as a list of the workout tab shows it. id is the workout's local id.
 */
data class WorkoutUI(
    val id: Int,
    val title: String,
    val image: WorkoutImage,
)
