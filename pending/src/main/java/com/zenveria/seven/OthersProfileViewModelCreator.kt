/*
 * Supplies Koin with a function that creates an OthersProfileViewModel from eight scope lookups;
 * the class keeps no state, so one instance can serve any number of calls.
 */
package com.zenveria.seven

import androidx.lifecycle.ViewModel

import com.zenveria.seven.ui.screens.profileothers.OthersProfileViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OthersProfileViewModelCreator : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Each call returns a new view model, and the caller-supplied parameters are never read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        return OthersProfileViewModel(
            profileRepository = scope.get(),
            feedRepository = scope.get(),
            achievementsRepository = scope.get(),
            checkConnectivityUseCase = scope.get(),
            feedItemMapper = scope.get(),
            clock = scope.get(),
            analyticsController = scope.get(),
            preferences = scope.get()
        )
    }
}
