/*
 * Builds an AddExternalWorkoutListViewModel for Koin, in the same function shape as the other
 * factories in this package.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.ui.screens.addexternalworkoutlist.AddExternalWorkoutListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AddExternalWorkoutListViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    /**
     * The constructor takes no arguments, so nothing is fetched from the scope.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        return AddExternalWorkoutListViewModel()
    }
}
