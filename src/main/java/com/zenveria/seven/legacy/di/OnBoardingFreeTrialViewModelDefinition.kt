/*
 * Produces the onboarding free-trial view model from AppPreferences and
 * ObservePurchaseEventsUseCase. The preferences are resolved through ExceptionFactory.resolve with
 * the caller's params and cast, while the purchase-events use case comes from scope.get() by type.
 * Both are passed to the constructor in that order.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.domain.usecase.purchase.ObservePurchaseEventsUseCase
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.ui.screens.onboarding.freetrial.OnBoardingFreeTrialViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ExceptionFactory

class OnBoardingFreeTrialViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        val preferences = ExceptionFactory.resolve(scope, params, AppPreferences::class.java, null, null) as AppPreferences
        val opeuc: ObservePurchaseEventsUseCase = scope.get()
        return OnBoardingFreeTrialViewModel(preferences, opeuc)
    }
}
