/*
 * Koin definition that returns a new AllWorkoutsViewModelLegacy on each call, built with no
 * arguments, so nothing is resolved from the scope.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.ui.fragment.allWorkouts.AllWorkoutsViewModel as AllWorkoutsViewModelLegacy
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AllWorkoutsViewModelLegacyDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel =
        AllWorkoutsViewModelLegacy()
}
