/*
 * Builds the arena lobby view model from a Koin scope. The web socket use case comes from
 * ScopeLookup.resolve, which is passed the call's parameters. The five comment and reaction use
 * cases come from scope.get(), each resolved by its declared parameter type.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.ui.screens.arenalobby.ArenaLobbyViewModel
import com.zenveria.seven.ui.screens.arenalobby.OpenArenaLobbyWebSocketUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ScopeLookup

internal class ArenaLobbyViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Kotlin evaluates arguments in the written order, so the ScopeLookup call runs first. Its
     * cast throws if the result is null or of another type, and then no use case is fetched.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel =
        ArenaLobbyViewModel(
            openWebSocketUseCase = ScopeLookup.resolve(scope, params, OpenArenaLobbyWebSocketUseCase::class.java, null, null) as OpenArenaLobbyWebSocketUseCase,
            getProfilesSuggestionUseCase = scope.get(),
            sendCommentUseCase = scope.get(),
            addReactionUseCase = scope.get(),
            deleteReactionUseCase = scope.get(),
            reportCommentUseCase = scope.get()
        )
}
