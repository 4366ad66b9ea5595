/*
 * Opens a live-session websocket by asking for a websocket token and waiting for that token to
 * come back on the UI event bus. The suspend method registers a TokenAcquiredListener before it
 * sends GET_WEBSOCKET_TOKEN, and it attaches an UnsubscribeOnCancel handler, so the listener is
 * removed if the wait ends early. The listener resumes the wait with SUCCESS, which carries the
 * socket's event flow, or with FAILURE. The callback variant runs this inside the lifecycle scope
 * and forwards each socket event to the caller.
 */
package com.zenveria.seven.ui.screens.livesessionwaitingroom

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
import com.zenveria.seven.service.api.components.websockets.WebSocketProviderLiveSessionsEvents

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class OpenLiveSessionWebSocketUseCaseImpl(
    val apiCoordinator: ApiCoordinator,
    val webSocketProviderLiveSessionsEvents: WebSocketProviderLiveSessionsEvents
) : OpenLiveSessionWebSocketUseCase {

    override suspend fun openLiveSessionWebSocket(sessionId: Long, timeoutMs: Long): OpenLiveSessionWebSocketUseCase.Result {
        // On timeout, withTimeoutOrNull cancels the suspended block and returns null, which the
        // elvis turns into FAILURE.
        return withTimeoutOrNull(timeoutMs) {
            suspendCancellableCoroutine<OpenLiveSessionWebSocketUseCase.Result> { continuation ->
                val listener = TokenAcquiredListener(this@OpenLiveSessionWebSocketUseCaseImpl, continuation, sessionId)
                apiCoordinator.apiUiEventBus.subscribeToEvents(
                    listener,
                    ApiEventType.WEBSOCKET_TOKEN_ACQUIRED
                )
                // A timeout or an outside cancel fires this handler, which removes the listener
                // from the bus; the listener removes itself on the normal path.
                continuation.invokeOnCancellation(UnsubscribeOnCancel(this@OpenLiveSessionWebSocketUseCaseImpl, listener))
                apiCoordinator.initCommand(AccountCoordinator.Command.GET_WEBSOCKET_TOKEN)
            }
        } ?: OpenLiveSessionWebSocketUseCase.Result.FAILURE
    }

    override fun openLiveSessionWebSocketWithCallback(
        sessionId: Long,
        lifecycleOwner: LifecycleOwner,
        onWebSocketLiveSessionsEventListener: OpenLiveSessionWebSocketUseCase.OnWebSocketLiveSessionsEventListener,
        timeoutMs: Long
    ): Pair<WebSocketProviderLiveSessionsEvents, Job>{
        // The job belongs to lifecycleScope, so it is cancelled when the owner is destroyed, and
        // that also cancels a token wait still in progress.
        val job = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            when (val result = openLiveSessionWebSocket(sessionId, timeoutMs)) {
                is OpenLiveSessionWebSocketUseCase.Result.SUCCESS -> {
                    // collect suspends for as long as the flow runs, so the job stays active until
                    // the socket flow completes or the job is cancelled.
                    result.webSocketEvents.collect(EventForwardingCollector(onWebSocketLiveSessionsEventListener))
                }
                // A timeout or a null token ends the job quietly, and the callback listener is
                // never told.
                OpenLiveSessionWebSocketUseCase.Result.FAILURE -> {}
            }
        }
        // Returns at once, before the token arrives; the provider here is the same instance the
        // listener calls startSocket on.
        return Pair(webSocketProviderLiveSessionsEvents, job)
    }
}
