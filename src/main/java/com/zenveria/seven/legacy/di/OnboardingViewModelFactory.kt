/*
 * Builds an OnboardingViewModel for Koin, using the same factory function shape as its sibling
 * factories.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.ui.screens.onboarding.OnboardingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OnboardingViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    /**
     * The constructor takes no arguments, so the scope is not queried.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        return OnboardingViewModel()
    }
}
