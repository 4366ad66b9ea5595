/*
 * Creates the workout summary view model, giving it the app preferences that ScopeLookup.resolve
 * returns for the given scope and parameters.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.ui.screens.workoutcompletesummary.WorkoutCompleteSummaryViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ScopeLookup

internal class WorkoutCompleteSummaryViewModelFactory :
    Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * The non-null cast throws if the lookup returns null or a value of another type.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel =
        WorkoutCompleteSummaryViewModel(appPreferences = ScopeLookup.resolve(scope, params, AppPreferences::class.java, null, null) as AppPreferences)
}
