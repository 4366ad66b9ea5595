/*
 * Lists every user event for the quick starter screen; because the interface is sealed, an
 * exhaustive when over it must handle each case, and only the class cases carry data.
 */
package com.zenveria.seven.legacy.ui.screens.quick_starter

import com.zenveria.seven.legacy.ui.screens.quick_starter.component.filters.WorkoutFilterModel
import com.zenveria.seven.legacy.ui.screens.workoutdetails.ConfigItemModel

sealed interface QuickStarterUiAction {

    data object OnStartWorkoutClick: QuickStarterUiAction

    data object OnInviteFriendClick: QuickStarterUiAction

    // called when the user tap on any item at the configuration menu
    data class OnConfigItemClick(val config: ConfigItemModel): QuickStarterUiAction

    /**
     * These Int indexes are not range-checked here, so any bounds rule belongs to the code that
     * handles the action.
     */
    data class OnExerciseClick(val exerciseIndex: Int): QuickStarterUiAction
    data class OnShuffleClick(val index: Int): QuickStarterUiAction
    data object OnShuffleAllAction: QuickStarterUiAction
    data class OnFilterClick(val filter: WorkoutFilterModel): QuickStarterUiAction

    data class OnAllExerciseClick(val exerciseIndex: Int): QuickStarterUiAction
    data object OnDismissRequest: QuickStarterUiAction

    data object OnDismissJoinSevenClub: QuickStarterUiAction
}
