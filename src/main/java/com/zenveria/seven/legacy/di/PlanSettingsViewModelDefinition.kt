/*
 * Creates the plan settings view model from five dependencies. Only AppPreferences is resolved
 * through ExceptionFactory.resolve with the caller's params and then cast. PlanWeekDataManager,
 * CurrentPlanUseCase, AnalyticsController and UpdateProgressionUseCase are looked up in the scope
 * by type alone.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.domain.usecase.UpdateProgressionUseCase
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.plans.PlanWeekDataManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.legacy.ui.screens.plansettings.PlanSettingsViewModel
import com.zenveria.seven.usecases.CurrentPlanUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ExceptionFactory

class PlanSettingsViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        val preferences = ExceptionFactory.resolve(scope, params, AppPreferences::class.java, null, null) as AppPreferences
        val manager: PlanWeekDataManager = scope.get()
        val cpuc: CurrentPlanUseCase = scope.get()
        val controller: AnalyticsController = scope.get()
        val upuc: UpdateProgressionUseCase = scope.get()
        // The constructor takes these positionally, in the same order as the lookups above, with
        // the preferences first.
        return PlanSettingsViewModel(preferences, manager, cpuc, controller, upuc)
    }
}
