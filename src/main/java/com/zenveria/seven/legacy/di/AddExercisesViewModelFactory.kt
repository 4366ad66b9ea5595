/*
 * Builds an AddExercisesViewModel for Koin, taking its single dependency from the scope on each
 * call.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.ui.screens.addexercises.AddExercisesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AddExercisesViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    /**
     * The type that scope.get() fetches is inferred from the constructor parameter.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        return AddExercisesViewModel(scope.get())
    }
}
