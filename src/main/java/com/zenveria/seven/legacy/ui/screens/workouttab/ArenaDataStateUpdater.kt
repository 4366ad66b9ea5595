/*
 * Stores the given arena data directly in the view model's arenaDataState value.
 */
package com.zenveria.seven.legacy.ui.screens.workouttab

suspend fun ArenaDataStateUpdater(
    viewModel: WorkoutTabViewModel,
    arenaData: WorkoutTabViewModel.ArenaData
) {
    viewModel.arenaDataState.value = arenaData
}
