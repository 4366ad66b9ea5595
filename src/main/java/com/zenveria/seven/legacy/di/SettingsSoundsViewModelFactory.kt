/*
 * Builds a SettingsSoundsViewModel for Koin, with its one dependency fetched from the scope on
 * each call.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.ui.screens.settingssounds.SettingsSoundsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SettingsSoundsViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    /**
     * The type that scope.get() fetches comes from the constructor parameter's declared type.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        return SettingsSoundsViewModel(scope.get())
    }
}
