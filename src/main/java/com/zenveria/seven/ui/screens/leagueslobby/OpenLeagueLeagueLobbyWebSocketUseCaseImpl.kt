/*
 * Turns the callback-based API event bus into one suspending call. It registers a listener for the
 * websocket-token event, asks the coordinator to fetch a token, and suspends until the listener
 * resumes with a Result. A non-null token starts the lobby socket, and its event flow is returned.
 */
package com.zenveria.seven.ui.screens.leagueslobby

import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
import com.zenveria.seven.legacy.service.api.components.websockets.WebSocketProviderLeagueLobbyEvents
import com.zenveria.seven.legacy.ui.screens.leagueslobby.OpenLeagueLobbyWebSocketUseCase
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.filterNotNull

class OpenLeagueLeagueLobbyWebSocketUseCaseImpl(
    private val apiCoordinator: ApiCoordinator,
    private val webSocketProviderLeagueLobbyEvents: WebSocketProviderLeagueLobbyEvents
) : OpenLeagueLobbyWebSocketUseCase {

    // Requests a websocket token and starts the lobby socket once it arrives; FAILURE on timeout or missing token.
    override suspend fun openLobbyWebSocket(timeoutMs: Long): OpenLeagueLobbyWebSocketUseCase.Result =
        withTimeoutOrNull(timeoutMs) {
            // Suspends until the listener resumes. If timeoutMs elapses first, withTimeoutOrNull
            // cancels this block and yields null, which the elvis at the end maps to FAILURE.
            suspendCancellableCoroutine { continuation ->
                val listener = object : ApiUiEventBus.WebSocketTokenAcquiredListener {
                    override fun onWebSocketAcquired(token: String?) {
                        // Unsubscribing first makes the listener one-shot, so a later token event
                        // cannot resume the same continuation a second time.
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(this, ApiEventType.WEBSOCKET_TOKEN_ACQUIRED)
                        if (token == null) {
                            continuation.resume(OpenLeagueLobbyWebSocketUseCase.Result.FAILURE)
                        } else {
                            continuation.resume(
                                OpenLeagueLobbyWebSocketUseCase.Result.SUCCESS(
                                    webSocketProviderLeagueLobbyEvents.startSocket(token).filterNotNull()
                                )
                            )
                        }
                    }
                }
                // Subscribing and registering the cleanup before sending the command means a token
                // event that arrives quickly cannot be missed.
                apiCoordinator.apiUiEventBus.subscribeToEvents(listener, ApiEventType.WEBSOCKET_TOKEN_ACQUIRED)
                // Runs on timeout or caller cancellation, removing the listener that never fired.
                continuation.invokeOnCancellation {
                    apiCoordinator.apiUiEventBus.unsubscribeFromEvents(listener, ApiEventType.WEBSOCKET_TOKEN_ACQUIRED)
                }
                apiCoordinator.initCommand(AccountCoordinator.Command.GET_WEBSOCKET_TOKEN)
            }
        } ?: OpenLeagueLobbyWebSocketUseCase.Result.FAILURE
}
