/*
 * Makes a new rate workout view model on every call. It needs no dependencies, so the scope and
 * parameters are ignored.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.ui.screens.workoutcompleterateworkout.WorkoutCompleteRateWorkoutViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class WorkoutCompleteRateWorkoutViewModelFactory :
    Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel =
        WorkoutCompleteRateWorkoutViewModel()
}
