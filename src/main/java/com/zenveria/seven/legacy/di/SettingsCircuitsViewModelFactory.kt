/*
 * Builds a SettingsCircuitsViewModel from two dependencies. The analytics controller comes through
 * ExceptionFactory.resolve with the parameters holder, and the WSConfigPersistor comes from
 * scope.get.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.workoutsession.WSConfigPersistor
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.legacy.ui.screens.settingscircuits.SettingsCircuitsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ExceptionFactory

class SettingsCircuitsViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): ViewModel {
        // A null or wrongly typed result from resolve makes this cast throw before the persistor
        // is looked up.
        val ac: AnalyticsController = ExceptionFactory.resolve(scope, parametersHolder, AnalyticsController::class.java, null, null) as AnalyticsController
        val wcp = scope.get<WSConfigPersistor>()
        return SettingsCircuitsViewModel(ac, wcp)
    }
}
