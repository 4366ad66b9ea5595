/*
 * Queues a StartComposeNavigationActivity effect carrying the given route on the view model's
 * effect channel.
 */
package com.zenveria.seven.legacy.ui.screens.workouttab

import com.zenveria.seven.legacy.ui.activity.compose.AppRoute

suspend fun EmitComposeNavigation(
    viewModel: WorkoutTabViewModel,
    route: AppRoute
) {
    viewModel.effectChannel.send(WorkoutTabUiEffect.StartComposeNavigationActivity(route))
}
