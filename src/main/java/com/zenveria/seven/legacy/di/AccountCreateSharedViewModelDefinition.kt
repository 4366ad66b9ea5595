/*
 * Builds the shared account-creation view model for Koin, then sets its LoginHandler from the
 * scope inside apply, so the handler arrives only after the constructor has run.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.ui.screens.accountcreate.AccountCreateSharedViewModel
import com.zenveria.seven.legacy.ui.viewutils.LoginHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AccountCreateSharedViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel =
        AccountCreateSharedViewModel().apply {
            loginHandler = scope.get<LoginHandler>()
        }
}
