/*
 * Builds a CustomWorkoutViewModel for Koin, with its single dependency resolved from the scope
 * passed in.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.ui.screens.customworkout.CustomWorkoutViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CustomWorkoutViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    /**
     * The type that scope.get() fetches comes from the constructor parameter's declared type.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        return CustomWorkoutViewModel(scope.get())
    }
}
