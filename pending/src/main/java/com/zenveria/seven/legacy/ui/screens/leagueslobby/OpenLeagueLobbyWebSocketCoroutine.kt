/*
 * Suspends until the account coordinator's event bus reports a websocket token and returns that
 * token, which may be null. A one-shot listener is subscribed before the GET_WEBSOCKET_TOKEN
 * command is issued, so a token published in response cannot arrive before anyone is listening.
 * The listener is removed either when the token arrives or when the waiting coroutine is
 * cancelled.
 */
package com.zenveria.seven.legacy.ui.screens.leagueslobby

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
import com.zenveria.seven.ui.screens.leagueslobby.OpenLeagueLeagueLobbyWebSocketUseCaseImpl
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class OpenLeagueLobbyWebSocketCoroutine(
    private val useCase: OpenLeagueLeagueLobbyWebSocketUseCaseImpl
) {
    suspend operator fun invoke() = suspendCancellableCoroutine<String?> { cont ->
        var listener: ApiUiEventBus.WebSocketTokenAcquiredListener? = null
        listener = object : ApiUiEventBus.WebSocketTokenAcquiredListener {
            override fun onWebSocketTokenAcquired(token: String?) {
                // One-shot: stop listening once the token arrives
                useCase.accountCoordinator.apiUiEventBus.unsubscribeFromEvents(listener)
                cont.resume(token)
            }
        }.also {
            useCase.accountCoordinator.apiUiEventBus.subscribeToEvents(it, ApiEventType.WEBSOCKET_TOKEN_ACQUIRED)
        }
        // If the caller is cancelled before a token arrives, the listener is removed so that a
        // later token does not reach a continuation that is no longer waiting.
        cont.invokeOnCancellation {
            useCase.accountCoordinator.apiUiEventBus.unsubscribeFromEvents(listener)
        }
        useCase.accountCoordinator.initCommand(AccountCoordinator.Command.GET_WEBSOCKET_TOKEN)
    }
}
