/*
 * Builds a SettingsBodyDetailsViewModel, declared in the non-legacy ui package, for Koin,
 * resolving its single dependency from the scope.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.ui.screens.settingsbodydetails.SettingsBodyDetailsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SettingsBodyDetailsViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    /**
     * A new instance is made on each invocation.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        return SettingsBodyDetailsViewModel(scope.get())
    }
}
