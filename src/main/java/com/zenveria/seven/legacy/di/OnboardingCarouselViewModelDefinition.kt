/*
 * Supplies the onboarding carousel view model with its only dependency, AppPreferences, resolved
 * through ExceptionFactory.resolve using the caller's scope and params. A null or mistyped result
 * makes the cast throw, and each call yields a new instance.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.ui.screens.onboarding.carousel.OnboardingCarouselViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ExceptionFactory

class OnboardingCarouselViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        val preferences = ExceptionFactory.resolve(scope, params, AppPreferences::class.java, null, null) as AppPreferences
        return OnboardingCarouselViewModel(preferences)
    }
}
