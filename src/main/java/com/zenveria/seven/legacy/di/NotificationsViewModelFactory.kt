/*
 * Builds a NotificationsViewModel for Koin, resolving its two constructor dependencies from the
 * scope given to each call.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.ui.screens.notifications.NotificationsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NotificationsViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    /**
     * Each argument's type is inferred from its constructor parameter.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        return NotificationsViewModel(scope.get(), scope.get())
    }
}
