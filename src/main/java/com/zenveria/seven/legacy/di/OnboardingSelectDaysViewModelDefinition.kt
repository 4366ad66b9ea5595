/*
 * Builds the onboarding select-days view model around one CurrentPlanUseCase, resolved through
 * ExceptionFactory.resolve with the caller's scope and params. No other dependency is requested,
 * and the cast throws if resolution yields anything else.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.ui.screens.onboarding.selectdays.OnboardingSelectDaysViewModel
import com.zenveria.seven.usecases.CurrentPlanUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ExceptionFactory

class OnboardingSelectDaysViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        val cpuc = ExceptionFactory.resolve(scope, params, CurrentPlanUseCase::class.java, null, null) as CurrentPlanUseCase
        return OnboardingSelectDaysViewModel(cpuc)
    }
}
