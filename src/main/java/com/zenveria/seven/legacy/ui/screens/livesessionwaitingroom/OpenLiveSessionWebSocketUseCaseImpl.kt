/*
 * Opens the live-session websocket once the account layer supplies a token. Both methods use the
 * same handshake: subscribe a one-shot listener for WEBSOCKET_TOKEN_ACQUIRED on the API event bus,
 * register a cancellation cleanup, then send GET_WEBSOCKET_TOKEN. Subscribing before the command
 * means a token event that arrives immediately is not missed. The suspending variant returns the
 * socket's events in a Result. The callback variant runs in the lifecycle owner's scope and
 * forwards each socket event to a listener. Both bound the token wait by timeoutMs and treat a
 * null token or a timeout as failure.
 */
package com.zenveria.seven.legacy.ui.screens.livesessionwaitingroom

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
import com.zenveria.seven.service.api.components.websockets.WebSocketProviderLiveSessionsEvents
import com.zenveria.seven.ui.screens.livesessionwaitingroom.OpenLiveSessionWebSocketUseCase

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class OpenLiveSessionWebSocketUseCaseImpl(
    internal val apiCoordinator: ApiCoordinator,
    private val liveSessionsEvents: WebSocketProviderLiveSessionsEvents,
) : OpenLiveSessionWebSocketUseCase {

    /**
     * Returns FAILURE when the token is null or when no token event arrives within timeoutMs.
     * Otherwise it returns SUCCESS wrapping the events that startSocket gives back.
     */
    override suspend fun openLiveSessionWebSocket(
        liveSessionId: Long,
        timeoutMs: Long,
    ): OpenLiveSessionWebSocketUseCase.Result {
        // Waits for the websocket token, then opens the socket; a timeout counts as failure
        return withTimeoutOrNull(timeoutMs) {

            // Bridges the callback-based event bus into a suspension that the token listener
            // resumes.
            suspendCancellableCoroutine<OpenLiveSessionWebSocketUseCase.Result> { cont ->

                var listenerRef: ApiUiEventBus.WebSocketTokenAcquiredListener? = null

                listenerRef = object : ApiUiEventBus.WebSocketTokenAcquiredListener {
                    override fun onWebSocketAcquired(token: String?) {
                        // Unsubscribes before resuming. A later token event, for example from
                        // another GET_WEBSOCKET_TOKEN request, then cannot reach this listener and
                        // resume the continuation a second time, which would throw
                        // IllegalStateException.
                        apiCoordinator.getApiUiEventBus().unsubscribeFromEvents(
                            listenerRef,
                            ApiEventType.WEBSOCKET_TOKEN_ACQUIRED
                        )

                        if (token == null) {
                            cont.resume(OpenLiveSessionWebSocketUseCase.Result.FAILURE)
                            return
                        }

                        val events = liveSessionsEvents.startSocket(
                            accessToken = token,
                            liveSessionID = liveSessionId
                        )

                        cont.resume(OpenLiveSessionWebSocketUseCase.Result.SUCCESS(events))
                    }
                }

                apiCoordinator.getApiUiEventBus().subscribeToEvents(
                    listenerRef,
                    ApiEventType.WEBSOCKET_TOKEN_ACQUIRED
                )

                // On timeout, withTimeoutOrNull cancels this continuation. This handler then takes
                // the listener off the bus so it is not left subscribed.
                cont.invokeOnCancellation {
                    apiCoordinator.getApiUiEventBus().unsubscribeFromEvents(
                        listenerRef,
                        ApiEventType.WEBSOCKET_TOKEN_ACQUIRED
                    )
                }
                // Sent last, only after the listener and the cancellation cleanup are in place.
                apiCoordinator.initCommand(AccountCoordinator.Command.GET_WEBSOCKET_TOKEN)
            }
        } ?: OpenLiveSessionWebSocketUseCase.Result.FAILURE
    }

    /**
     * Events and failures reach the caller only through the listener. A null token and a timeout
     * both become a single ErrorNetwork, after which the listener gets nothing more. Cancelling
     * the returned Job stops both the token wait and event collection.
     */
    override fun openLiveSessionWebSocketWithCallback(
        liveSessionId: Long,
        lifecycleOwner: LifecycleOwner,
        onWebSocketLiveSessionsEventListener: OpenLiveSessionWebSocketUseCase.OnWebSocketLiveSessionsEventListener,
        timeoutMs: Long
    ): Pair<WebSocketProviderLiveSessionsEvents, Job> {

        // lifecycleScope cancels this job when the owner's lifecycle is destroyed, so the token
        // wait and collection end there too.
        val job = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // The token wait ends after timeoutMs, like openLiveSessionWebSocket, and a timeout is
            // reported as a network error.
            withTimeoutOrNull(timeoutMs) { suspendCancellableCoroutine<Unit> { cont ->

                var listenerRef: ApiUiEventBus.WebSocketTokenAcquiredListener? = null

                listenerRef = object : ApiUiEventBus.WebSocketTokenAcquiredListener {
                    override fun onWebSocketAcquired(token: String?) {
                        apiCoordinator.getApiUiEventBus().unsubscribeFromEvents(
                            listenerRef,
                            ApiEventType.WEBSOCKET_TOKEN_ACQUIRED
                        )

                        // Resumes after reporting ErrorNetwork. withTimeoutOrNull then yields Unit
                        // rather than null, so the elvis branch below does not send a second
                        // ErrorNetwork.
                        if (token == null) {
                            onWebSocketLiveSessionsEventListener.onWebSocketLiveSessionsEvent(
                                WebSocketProviderLiveSessionsEvents.WebSocketProviderLiveSessionEvent.ErrorNetwork
                            )
                            cont.resume(Unit)
                            return
                        }

                        val events = liveSessionsEvents.startSocket(
                            accessToken = token,
                            liveSessionID = liveSessionId
                        )

                        // A child of the outer job, so cancelling the returned Job also stops
                        // collection. It inherits Dispatchers.IO, so listener callbacks run off
                        // the main thread. It is launched before the token wait ends: once
                        // resumed, the outer job may complete first and take no more children.
                        this@launch.launch {
                            events.collect { ev ->
                                onWebSocketLiveSessionsEventListener.onWebSocketLiveSessionsEvent(ev)
                            }
                        }

                        // The token wait is done here. Event collection goes on in the child
                        // launched above.
                        cont.resume(Unit)
                    }
                }

                apiCoordinator.getApiUiEventBus().subscribeToEvents(
                    listenerRef,
                    ApiEventType.WEBSOCKET_TOKEN_ACQUIRED
                )

                cont.invokeOnCancellation {
                    apiCoordinator.getApiUiEventBus().unsubscribeFromEvents(
                        listenerRef,
                        ApiEventType.WEBSOCKET_TOKEN_ACQUIRED
                    )
                }
                apiCoordinator.initCommand(AccountCoordinator.Command.GET_WEBSOCKET_TOKEN)
            } } ?: onWebSocketLiveSessionsEventListener.onWebSocketLiveSessionsEvent(
                WebSocketProviderLiveSessionsEvents.WebSocketProviderLiveSessionEvent.ErrorNetwork
            )
        }
        // The first element is the provider held by this use case, not a stream created for this
        // call. Socket events reach the caller through the listener.
        return liveSessionsEvents to job
    }
}
