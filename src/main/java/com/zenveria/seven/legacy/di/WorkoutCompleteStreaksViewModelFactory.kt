package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.ui.screens.workoutcompletestreaks.WorkoutCompleteStreaksViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class WorkoutCompleteStreaksViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * The built view model takes no constructor arguments: its controllers are set after creation.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel =
        WorkoutCompleteStreaksViewModel()
}
