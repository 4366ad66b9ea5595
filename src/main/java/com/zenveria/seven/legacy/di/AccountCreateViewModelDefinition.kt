package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.ui.screens.accountcreate.AccountCreateViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AccountCreateViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    /**
     * Each call builds a fresh view model with the AppPreferences the scope provides.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel =
        AccountCreateViewModel(
            appPreferences = scope.get<AppPreferences>()
        )
}
