package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.ui.screens.leaguestab.LeaguesViewModel
import com.zenveria.seven.legacy.ui.viewutils.LoginHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ExceptionFactory

/**
 * AppPreferences goes through ExceptionFactory.resolve with the parameters holder, as in the plan
 * tab and logged-out profile factories. Everything else comes from the scope.
 */
class LeaguesViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): ViewModel {
        // A null or non-AppPreferences result fails this cast.
        val prefs: AppPreferences = ExceptionFactory.resolve(scope, parametersHolder, AppPreferences::class.java, null, null) as AppPreferences
        val lh = scope.get<LoginHandler>()
        val cm = scope.get<DataChangeManager>()
        val um = scope.get<UserManager>()
        val coordinator = scope.get<ApiCoordinator>()
        // Arguments are positional and must match the LeaguesViewModel constructor's order.
        return LeaguesViewModel(prefs)
    }
}
