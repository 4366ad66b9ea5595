/*
 * Creates a LeaguesViewModel for Koin, whose only dependency, the app preferences, is looked up
 * from the given scope while the parameters go unused.
 */
package com.zenveria.seven

import androidx.lifecycle.ViewModel

import com.zenveria.seven.ui.screens.leaguestab.LeaguesViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LeaguesViewModelCreator : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        return LeaguesViewModel(
            appPreferences = scope.get()
        )
    }
}
