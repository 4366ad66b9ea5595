/*
 * Builds a SettingsIntervalViewModel for Koin, taking its single constructor dependency from the
 * scope passed in.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.ui.screens.settingsinterval.SettingsIntervalViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SettingsIntervalViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    /**
     * The type that scope.get() resolves is inferred from the constructor parameter.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        return SettingsIntervalViewModel(scope.get())
    }
}
