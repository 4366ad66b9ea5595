/*
 * Builds a suspending job that asks the account coordinator for a websocket token and waits on the
 * event bus for the token-acquired event. A listener is created, subscribed to that one event
 * type, and covered by a cancellation handler, all before the command is sent. The listener
 * receives the continuation and lobby id, so it completes the wait from the event side.
 */
package com.zenveria.seven.legacy.ui.screens.arenalobby

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
import com.zenveria.seven.ui.screens.arenalobby.OpenArenaLobbyWebSocketUseCase
import com.zenveria.seven.ui.screens.arenalobby.OpenArenaLobbyWebSocketUseCaseImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Requests a websocket token and suspends until the token listener resumes the continuation.
 */
internal fun awaitWebSocketTokenJob(
    useCase: OpenArenaLobbyWebSocketUseCaseImpl,
    lobbyId: Long
): suspend CoroutineScope.() -> OpenArenaLobbyWebSocketUseCase.Result = {
    suspendCancellableCoroutine { continuation ->
        // Holder shared by the listener and the cancellation handler
        val listenerRef = Ref.ObjectRef<WebSocketTokenListener>()
        // The listener gets its own holder, so the listener and the cancellation handler below
        // point to the same instance.
        listenerRef.element = WebSocketTokenListener(useCase, listenerRef, continuation, lobbyId)
        useCase.apiCoordinator.apiUiEventBus.subscribeToEvents(
            listenerRef.element,
            ApiEventType.WEBSOCKET_TOKEN_ACQUIRED
        )
        // If the waiting coroutine is cancelled, this drops every subscription of the listener, so
        // a token event that arrives later is not delivered to it.
        continuation.invokeOnCancellation {
            useCase.apiCoordinator.apiUiEventBus.unsubscribeFromAll(listenerRef.element)
        }
        // The command is sent last, after the listener is subscribed, so the listener is already
        // registered when the token event comes in.
        useCase.apiCoordinator.initCommand(AccountCoordinator.Command.GET_WEBSOCKET_TOKEN)
    }
}
