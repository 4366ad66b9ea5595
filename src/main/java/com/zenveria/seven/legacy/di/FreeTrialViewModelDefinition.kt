package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.domain.usecase.purchase.ObservePurchaseEventsUseCase
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.ui.screens.freetrial.FreeTrialViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ExceptionFactory

/**
 * Builds FreeTrialViewModel from the same two dependencies that
 * OnBoardingFreeTrialViewModelDefinition uses. Only AppPreferences is resolved with params.
 */
class FreeTrialViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        val preferences = ExceptionFactory.resolve(scope, params, AppPreferences::class.java, null, null) as AppPreferences
        // Resolved without params, so a missing definition for this use case fails when the view
        // model is created.
        val opeuc: ObservePurchaseEventsUseCase = scope.get()
        return FreeTrialViewModel(preferences)
    }
}
