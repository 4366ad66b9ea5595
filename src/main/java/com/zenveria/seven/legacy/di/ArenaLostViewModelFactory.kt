/*
 * Builds the arena lost view model with one dependency, the arena details use case, which it gets
 * from ScopeLookup.resolve using the scope, the passed parameters and two null arguments.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.ui.screens.arenalost.ArenaLostViewModel
import com.zenveria.seven.legacy.ui.screens.arenawaiting.GetArenaDetailsUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ScopeLookup

internal class ArenaLostViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * The non-null cast fails at runtime if the lookup returns null or a value of another type.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel =
        ArenaLostViewModel(arenaDetailsUseCase = ScopeLookup.resolve(scope, params, GetArenaDetailsUseCase::class.java, null, null) as GetArenaDetailsUseCase)
}
