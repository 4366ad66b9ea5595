/*
 * Builds a LiveSessionWaitingRoomViewModel for Koin, filling all twelve of its constructor
 * arguments from the scope.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LiveSessionWaitingRoomViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    /**
     * Each scope.get() infers its type from the constructor parameter in the same position.
     * Adding, removing or retyping a parameter changes what is looked up, and creation fails if
     * any of those types has no binding in the scope.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        return LiveSessionWaitingRoomViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
