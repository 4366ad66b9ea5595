/*
 * Lists every interaction the workout tab can report as one sealed type, so a `when` over it can
 * be checked for exhaustiveness. Objects are plain clicks with no data, while data classes carry
 * an id or a `WorkoutCategory`.
 */
package com.zenveria.seven.legacy.ui.screens.workouttab

import com.zenveria.seven.model.data.resource.WorkoutCategory

sealed interface WorkoutTabUiAction {
    data object OnSearchClick : WorkoutTabUiAction
    data object OnInstructorsHeaderClick : WorkoutTabUiAction
    data class OnInstructorItemClick(val instructorId: Int) : WorkoutTabUiAction
    data object OnAllWorkoutsClick : WorkoutTabUiAction
    data object OnAddFavoriteWorkoutClick : WorkoutTabUiAction
    data class OnFocusCategoryClick(val category: WorkoutCategory) : WorkoutTabUiAction
    data object OnQuickStartCardClick : WorkoutTabUiAction
    data object OnQuickStartButtonClick : WorkoutTabUiAction
    data class OnWorkoutClick(val workoutId: Int): WorkoutTabUiAction
    /**
     * Identifies its workout by a `Long` remote id, unlike the `Int` id that `OnWorkoutClick`
     * uses.
     */
    data class OnOthersWorkoutClick(val remoteId: Long) : WorkoutTabUiAction
    data class OnCategoryClick(val category: WorkoutCategory): WorkoutTabUiAction
}
