/*
 * Builds an OnboardingPlanReadyViewModel for Koin, taking its one dependency from the scope handed
 * to the factory.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.ui.screens.onboarding.planready.OnboardingPlanReadyViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OnboardingPlanReadyViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    /**
     * The type that scope.get() fetches comes from the constructor parameter, and a new instance
     * is made on each call.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        return OnboardingPlanReadyViewModel(scope.get())
    }
}
