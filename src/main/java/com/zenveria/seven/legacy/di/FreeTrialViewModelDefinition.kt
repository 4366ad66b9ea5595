package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.ui.screens.freetrial.FreeTrialViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ExceptionFactory

/**
 * Builds FreeTrialViewModel from AppPreferences, resolved with params; the built view model takes
 * no other dependency.
 */
class FreeTrialViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        val preferences = ExceptionFactory.resolve(scope, params, AppPreferences::class.java, null, null) as AppPreferences
        return FreeTrialViewModel(preferences)
    }
}
