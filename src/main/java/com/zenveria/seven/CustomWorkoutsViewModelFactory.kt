/*
 * Creates the CustomWorkoutsViewModel for Koin, pulling six dependencies from the scope: app
 * preferences, the data-change manager, the API coordinator, both workout managers and analytics.
 * The ParametersHolder is ignored, and the result is typed as plain ViewModel.
 */
package com.zenveria.seven

import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.core.database.source.dbmanager.OthersWorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.legacy.ui.screens.customworkouts.CustomWorkoutsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CustomWorkoutsViewModelFactory :
    Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ViewModel {
        // Each get runs on every invoke, so the view model receives whatever instances the scope's
        // definitions yield at that time.
        return CustomWorkoutsViewModel(
            scope.get<AppPreferences>(),
            scope.get<DataChangeManager>(),
            scope.get<ApiCoordinator>(),
            scope.get<WorkoutManager>(),
            scope.get<OthersWorkoutManager>(),
            scope.get<AnalyticsController>()
        )
    }
}
