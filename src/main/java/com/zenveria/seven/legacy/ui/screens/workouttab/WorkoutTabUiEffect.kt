/*
 * Lists the requests the workout tab hands to its host, each carrying its own payload: an
 * `AppRoute`, a `Long` remote id, or a whole `Workout`.
 */
package com.zenveria.seven.legacy.ui.screens.workouttab

import com.zenveria.seven.legacy.core.data.model.Workout
import com.zenveria.seven.legacy.ui.activity.compose.AppRoute

sealed interface WorkoutTabUiEffect {
    data class StartComposeNavigationActivity(val route: AppRoute) : WorkoutTabUiEffect
    data class NavigateToOtherCustomWorkout(val remoteId: Long) : WorkoutTabUiEffect
    data class StartQuickStarterWorkout(val workout: Workout): WorkoutTabUiEffect
}
