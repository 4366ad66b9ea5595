/*
 * Creates the workout complete next steps view model. Its only input is the app preferences that
 * ScopeLookup.resolve returns for the scope and passed parameters.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.ui.screens.workoutcompletenextsteps.WorkoutCompleteNextStepsViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ScopeLookup

internal class WorkoutCompleteNextStepsViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Nothing else is read from the scope or params, and a null or wrongly typed result fails at
     * the cast.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel =
        WorkoutCompleteNextStepsViewModel(
            appPreferences = ScopeLookup.resolve(scope, params, AppPreferences::class.java, null, null) as AppPreferences,
        )
}
