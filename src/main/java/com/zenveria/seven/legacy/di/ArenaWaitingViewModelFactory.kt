/*
 * Builds the arena waiting screen's view model for Koin. The preferences object comes through
 * factoryResolve, which gets the call's scope and parameters. The summary and join use cases are
 * looked up directly in the same scope.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.ui.screens.arenawaiting.ArenaWaitingViewModel
import com.zenveria.seven.legacy.ui.screens.arenawaiting.JoinArenaUseCase
import com.zenveria.seven.legacy.ui.screens.workouttab.GetArenasSummaryUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ExceptionFactory

/**
 * Matches Koin's definition signature, a function from scope and parameters to an instance, so an
 * object of this class can stand where a definition lambda is expected.
 */
class ArenaWaitingViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
      /**
       * The cast fails at once if factoryResolve returns null or any type other than
       * AppPreferences.
       */
      override fun invoke(p1: Scope, p2: ParametersHolder): ViewModel = ArenaWaitingViewModel(preferences = (ExceptionFactory.factoryResolve(p1, p2, AppPreferences::class.java, null, null) as AppPreferences), getArenasSummaryUseCase = (p1.get<GetArenasSummaryUseCase>()), joinArenaUseCase = (p1.get<JoinArenaUseCase>()))
}
