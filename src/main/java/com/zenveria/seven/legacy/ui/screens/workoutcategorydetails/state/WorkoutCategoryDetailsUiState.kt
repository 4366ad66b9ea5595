package com.zenveria.seven.legacy.ui.screens.workoutcategorydetails.state

import com.zenveria.seven.legacy.ui.screens.workoutcategorydetails.WorkoutCategoryListItem
import com.zenveria.seven.model.data.resource.WorkoutCategory

/**
 * Nothing is shown until workoutCategory is set. list holds, per difficulty level, a header and
 * then its workouts.
 */
data class WorkoutCategoryDetailsUiState(
    val workoutCategory: WorkoutCategory? = null,
    val list: List<WorkoutCategoryListItem> = emptyList()
)
