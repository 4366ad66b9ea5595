/*
 * Builds the ExerciseDetailsViewModel from the legacy exercisedetails package for Koin, resolving
 * its one dependency from the scope.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.ui.screens.exercisedetails.legacy.ExerciseDetailsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ExerciseDetailsViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    /**
     * A new instance is created on every invocation.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        return ExerciseDetailsViewModel(scope.get())
    }
}
