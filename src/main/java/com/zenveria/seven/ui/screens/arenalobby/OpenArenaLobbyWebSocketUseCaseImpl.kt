/*
 * Opens an arena lobby websocket by asking the API coordinator for a websocket token and
 * suspending until the UI event bus reports it. A one-shot listener is subscribed before the token
 * command is issued, so it is already in place when a token event for that request arrives. A null
 * token gives FAILURE. Otherwise the result is SUCCESS wrapping the socket's event flow. A timeout
 * also gives FAILURE.
 */
package com.zenveria.seven.ui.screens.arenalobby

import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
import com.zenveria.seven.legacy.service.api.components.websockets.WebSocketProviderArenaLobbyEvents
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

internal class OpenArenaLobbyWebSocketUseCaseImpl(
    internal val apiCoordinator: ApiCoordinator,
    private val webSocketProviderArenaLobbyEvents: WebSocketProviderArenaLobbyEvents
) : OpenArenaLobbyWebSocketUseCase {

    override suspend fun openLobbyWebSocket(arenaId: Long, timeoutMs: Long): OpenArenaLobbyWebSocketUseCase.Result {
        // If no token event resumes the coroutine within timeoutMs (for example 5000 ms), this
        // yields null and the elvis below turns it into FAILURE.
        return withTimeoutOrNull(timeoutMs) {
            suspendCancellableCoroutine { continuation ->
                val listener = object : ApiUiEventBus.WebSocketTokenAcquiredListener {
                    override fun onWebSocketAcquired(token: String?) {
                        // The listener removes itself first, so a later token event cannot resume
                        // the same continuation a second time, which would throw.
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                            this, ApiEventType.WEBSOCKET_TOKEN_ACQUIRED
                        )

                        // failed to get web socket connection token
                        if (token == null) {
                            continuation.resume(OpenArenaLobbyWebSocketUseCase.Result.FAILURE)
                            return
                        }

                        // Nulls are dropped from the socket's flow, so callers only receive
                        // non-null lobby events.
                        continuation.resume(
                            OpenArenaLobbyWebSocketUseCase.Result.SUCCESS(
                                webSocketProviderArenaLobbyEvents.startSocket(
                                    arenaId, accessToken = token
                                ).filterNotNull()
                            )
                        )
                    }
                }

                apiCoordinator.apiUiEventBus.subscribeToEvents(
                    listener, ApiEventType.WEBSOCKET_TOKEN_ACQUIRED
                )

                // This also runs when the timeout cancels the wait, so the listener does not stay
                // registered on the bus.
                continuation.invokeOnCancellation {
                    apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                        listener, ApiEventType.WEBSOCKET_TOKEN_ACQUIRED
                    )
                }

                // The request is issued last, after the listener and the cancellation cleanup are
                // in place.
                apiCoordinator.initCommand(
                    AccountCoordinator.Command.GET_WEBSOCKET_TOKEN
                )
            }
        } ?: OpenArenaLobbyWebSocketUseCase.Result.FAILURE
    }
}
