/*
 * Creates the leagues lobby view model from six dependencies. OpenLeagueLobbyWebSocketUseCase goes
 * through ExceptionFactory.resolve with the caller's params and is cast to its type.
 * GetProfilesSuggestionUseCase, the three lobby comment and reaction use cases and
 * ReportCommentUseCase are looked up in the scope by type. The feed details definition requests
 * GetProfilesSuggestionUseCase and ReportCommentUseCase by the same types.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.ui.screens.feeddetails.ReportCommentUseCase
import com.zenveria.seven.ui.screens.leagueslobby.GetProfilesSuggestionUseCase
import com.zenveria.seven.legacy.ui.screens.leagueslobby.LeaguesLobbyViewModel
import com.zenveria.seven.ui.screens.leagueslobby.LobbyAddReactionUseCase
import com.zenveria.seven.ui.screens.leagueslobby.LobbyDeleteReactionUseCase
import com.zenveria.seven.ui.screens.leagueslobby.LobbySendCommentUseCase
import com.zenveria.seven.legacy.ui.screens.leagueslobby.OpenLeagueLobbyWebSocketUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ExceptionFactory

class LeaguesLobbyViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        val ollwsuc = ExceptionFactory.resolve(scope, params, OpenLeagueLobbyWebSocketUseCase::class.java, null, null) as OpenLeagueLobbyWebSocketUseCase
        val gpsuc: GetProfilesSuggestionUseCase = scope.get()
        val lscuc: LobbySendCommentUseCase = scope.get()
        val laruc: LobbyAddReactionUseCase = scope.get()
        val ldruc: LobbyDeleteReactionUseCase = scope.get()
        val rcuc: ReportCommentUseCase = scope.get()
        // Values go to the constructor positionally, with the web socket use case first and the
        // report use case last.
        return LeaguesLobbyViewModel(ollwsuc, gpsuc, lscuc, laruc, ldruc, rcuc)
    }
}
