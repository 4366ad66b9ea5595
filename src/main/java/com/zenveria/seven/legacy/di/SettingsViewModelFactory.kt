/*
 * Builds a SettingsViewModel for Koin, resolving its single constructor dependency from the given
 * scope.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.ui.screens.settings.SettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SettingsViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    /**
     * A new instance is created on every invocation.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        return SettingsViewModel(scope.get())
    }
}
