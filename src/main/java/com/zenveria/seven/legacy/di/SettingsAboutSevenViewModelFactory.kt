/*
 * Builds a SettingsAboutSevenViewModel for Koin, with both of its constructor dependencies
 * resolved from the scope.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.ui.screens.settingsaboutseven.SettingsAboutSevenViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SettingsAboutSevenViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    /**
     * Each scope.get() resolves the type of the parameter in its position.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        return SettingsAboutSevenViewModel(scope.get(), scope.get())
    }
}
