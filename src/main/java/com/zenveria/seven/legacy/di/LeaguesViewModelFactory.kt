package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.ui.screens.leaguestab.LeaguesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ExceptionFactory

/**
 * AppPreferences goes through ExceptionFactory.resolve with the parameters holder, as in the plan
 * tab and logged-out profile factories.
 */
class LeaguesViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): ViewModel {
        // A null or non-AppPreferences result fails this cast.
        val prefs: AppPreferences = ExceptionFactory.resolve(scope, parametersHolder, AppPreferences::class.java, null, null) as AppPreferences
        // The built LeaguesViewModel takes AppPreferences alone.
        return LeaguesViewModel(prefs)
    }
}
