/*
 * Builds the 30 day challenge workout details view model. It passes in app preferences found
 * through ScopeLookup.resolve with the given parameters, plus a progression dependency that
 * scope.get() resolves from the constructor's parameter type.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.ui.screens.workout30daychallengeworkoutdetails.Workout30DayChallengesWorkoutDetailsViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ScopeLookup

internal class Workout30DayChallengesWorkoutDetailsViewModelFactory :
    Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * The cast throws on a null or mismatched preferences result, and in that case the progression
     * lookup never runs.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel =
        Workout30DayChallengesWorkoutDetailsViewModel(
            appPreferences = ScopeLookup.resolve(scope, params, AppPreferences::class.java, null, null) as AppPreferences,
            getProgression = scope.get(),
        )
}
