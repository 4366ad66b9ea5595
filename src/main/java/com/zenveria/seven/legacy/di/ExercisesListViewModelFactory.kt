/*
 * Builds an ExercisesListViewModel for Koin, taking its single constructor dependency from the
 * scope on each call.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.ui.screens.exerciseslist.ExercisesListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ExercisesListViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    /**
     * The type that scope.get() fetches is inferred from the constructor parameter.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        return ExercisesListViewModel(scope.get())
    }
}
