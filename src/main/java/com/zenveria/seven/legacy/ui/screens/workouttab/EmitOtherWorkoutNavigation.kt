/*
 * Turns an OnOthersWorkoutClick action into a NavigateToOtherCustomWorkout effect with its
 * remoteId, sent on the view model's effect channel.
 */
package com.zenveria.seven.legacy.ui.screens.workouttab

suspend fun EmitOtherWorkoutNavigation(
    viewModel: WorkoutTabViewModel,
    action: WorkoutTabUiAction.OnOthersWorkoutClick
) {
    viewModel.effectChannel.send(
        WorkoutTabUiEffect.NavigateToOtherCustomWorkout(action.remoteId)
    )
}
