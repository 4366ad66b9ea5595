/*
 * Koin definition for the arena-completed view model that resolves GetArenaDetailsUseCase and
 * AppPreferences from the scope and passes them by name to a new instance on each call.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.ui.screens.arenacompleted.ArenaCompletedViewModel
import com.zenveria.seven.legacy.ui.screens.arenawaiting.GetArenaDetailsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ArenaCompletedViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel =
        ArenaCompletedViewModel(
            getArenaDetailsUseCase = scope.get<GetArenaDetailsUseCase>(),
            appPreferences = scope.get<AppPreferences>()
        )
}
