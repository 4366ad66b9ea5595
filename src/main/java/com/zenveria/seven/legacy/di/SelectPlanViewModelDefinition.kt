/*
 * Creates the plan selection view model from two dependencies. CurrentPlanUseCase is resolved
 * through ExceptionFactory.resolve with the caller's scope and params and then cast.
 * AnalyticsController is fetched from the scope by type, without the params. Both go to the
 * constructor in that order.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.legacy.ui.screens.selectplan.SelectPlanViewModel
import com.zenveria.seven.usecases.CurrentPlanUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ExceptionFactory

class SelectPlanViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        val cpuc = ExceptionFactory.resolve(scope, params, CurrentPlanUseCase::class.java, null, null) as CurrentPlanUseCase
        val controller: AnalyticsController = scope.get()
        return SelectPlanViewModel(cpuc, controller)
    }
}
