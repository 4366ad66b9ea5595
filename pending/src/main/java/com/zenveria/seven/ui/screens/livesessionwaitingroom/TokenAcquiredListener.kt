/*
 * Resumes a pending open call when a websocket token event arrives. It unsubscribes first, so a
 * later token event cannot reach this listener and resume the same continuation a second time. A
 * non-null token starts the socket for the stored session and resumes with SUCCESS, and a null
 * token resumes with FAILURE.
 */
package com.zenveria.seven.ui.screens.livesessionwaitingroom

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

internal class TokenAcquiredListener(private val impl: OpenLiveSessionWebSocketUseCaseImpl, private val continuation: CancellableContinuation<OpenLiveSessionWebSocketUseCase.Result>, private val sessionId: Long) :
    ApiUiEventBus.WebSocketTokenAcquiredListener {
    override fun onWebSocketAcquired(token: String?) {
        impl.apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
            this,
            ApiEventType.WEBSOCKET_TOKEN_ACQUIRED
        )

        // startSocket runs on the thread that delivers the bus event, before the waiting coroutine
        // resumes.
        token?.let { nonNullToken ->
            continuation.resume(
                value = OpenLiveSessionWebSocketUseCase.Result.SUCCESS(
                    impl.webSocketProviderLiveSessionsEvents.startSocket(
                        nonNullToken,
                        sessionId
                    )
                )
            )
        } ?: run {
            continuation.resume(value = OpenLiveSessionWebSocketUseCase.Result.FAILURE)
        }
    }
}
