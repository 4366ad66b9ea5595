/*
 * Koin definition for the custom-workouts view model, which needs six collaborators from the
 * scope: preferences, the data-change manager, the API coordinator, both workout database managers
 * and analytics. Each call passes them by name to a fresh instance.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.core.database.source.dbmanager.OthersWorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.legacy.ui.screens.customworkouts.CustomWorkoutsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CustomWorkoutsViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel =
        CustomWorkoutsViewModel(
            appPreferences = scope.get<AppPreferences>(),
            dataChangeManager = scope.get<DataChangeManager>(),
            apiCoordinator = scope.get<ApiCoordinator>(),
            workoutManager = scope.get<WorkoutManager>(),
            otherWorkoutManager = scope.get<OthersWorkoutManager>(),
            analyticsController = scope.get<AnalyticsController>(),
        )
}
