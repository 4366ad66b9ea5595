/*
 * Asks the account coordinator for a WebSocket token and suspends until a continuation handed to a
 * TokenAcquiredListener is resumed with the result for the given live session. The listener is
 * subscribed to WEBSOCKET_TOKEN_ACQUIRED events before the command is sent.
 */
package com.zenveria.seven.legacy.ui.screens.livesessionwaitingroom

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
import com.zenveria.seven.ui.screens.livesessionwaitingroom.TokenAcquiredListener
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun OpenLiveSessionWebSocketUseCaseImpl.awaitWebSocketToken(liveSessionId: Long): String? {
    return suspendCancellableCoroutine { continuation: CancellableContinuation<String?> ->
        var listener: TokenAcquiredListener? = null

        listener = TokenAcquiredListener(
            this, continuation, liveSessionId
        )

        // Subscribing before initCommand below means a token event that arrives quickly still
        // finds a listener.
        apiCoordinator.apiUiEventBus.subscribeToEvents(
            listener,
            ApiEventType.WEBSOCKET_TOKEN_ACQUIRED
        )

        // If the caller is cancelled while waiting, the listener is removed from every event type
        // on the bus.
        continuation.invokeOnCancellation {
            listener?.let { apiCoordinator.apiUiEventBus.unsubscribeFromAll(it) }
        }
        apiCoordinator.initCommand(AccountCoordinator.Command.GET_WEBSOCKET_TOKEN)
    }
}
