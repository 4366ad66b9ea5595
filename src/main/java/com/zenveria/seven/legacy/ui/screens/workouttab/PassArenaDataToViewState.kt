/*
 * Forwards the arena data unchanged to the view model's passArenaDataToViewState.
 */
package com.zenveria.seven.legacy.ui.screens.workouttab

suspend fun PassArenaDataToViewState(
    viewModel: WorkoutTabViewModel,
    arenaData: WorkoutTabViewModel.ArenaData
) {
    viewModel.passArenaDataToViewState(arenaData)
}
