/*
 * Builds an AddExternalWorkoutDetailsViewModel for Koin, pulling its one constructor dependency
 * from the resolving scope.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.ui.screens.addexternalworkoutdetails.AddExternalWorkoutDetailsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AddExternalWorkoutDetailsViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    /**
     * Each call creates a new instance, and scope.get() infers the type it resolves from the
     * constructor parameter.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        return AddExternalWorkoutDetailsViewModel(scope.get())
    }
}
