/*
 * Builds a SettingsAccountEditViewModel for Koin, pulling its two constructor arguments from the
 * resolving scope.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.ui.screens.settingsaccountedit.SettingsAccountEditViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SettingsAccountEditViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    /**
     * Each argument's type is inferred from its parameter, so the order follows the constructor.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        return SettingsAccountEditViewModel(scope.get(), scope.get())
    }
}
