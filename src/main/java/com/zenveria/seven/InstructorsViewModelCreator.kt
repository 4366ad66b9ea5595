/*
 * Wraps construction of InstructorsViewModel as a Koin-compatible Function2, resolving its eight
 * dependencies from the scope passed to invoke.
 */
package com.zenveria.seven

import androidx.lifecycle.ViewModel

import com.zenveria.seven.ui.screens.instructors.InstructorsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class InstructorsViewModelCreator : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * The first dependency that cannot be resolved aborts construction with a Koin exception,
     * before the constructor runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        return InstructorsViewModel(
            preferences = scope.get(),
            downloadModelManager = scope.get(),
            downloadManager = scope.get(),
            analyticsController = scope.get(),
            sessionManager = scope.get(),
            instructorManager = scope.get(),
            dataChangeManager = scope.get(),
            soundPlayer = scope.get()
        )
    }
}
