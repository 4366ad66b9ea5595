/*
 * Opens the live session websocket, either as a suspending call that returns SUCCESS with the
 * event flow or FAILURE, or with a lifecycle-bound listener that returns the provider and its Job.
 * Both forms wait 5000 ms by default. The view model uses only the suspending form.
 */
package com.zenveria.seven.ui.screens.livesessionwaitingroom

import androidx.lifecycle.LifecycleOwner
import com.zenveria.seven.service.api.components.websockets.WebSocketProviderLiveSessionsEvents
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

interface OpenLiveSessionWebSocketUseCase {
    suspend fun openLiveSessionWebSocket(liveSessionId: Long, timeoutMs: Long = 5000L): Result
    fun openLiveSessionWebSocketWithCallback(liveSessionId: Long, lifecycleOwner: LifecycleOwner, onWebSocketLiveSessionsEventListener: OnWebSocketLiveSessionsEventListener, timeoutMs: Long = 5000L): Pair<WebSocketProviderLiveSessionsEvents, Job>
    interface OnWebSocketLiveSessionsEventListener {
        fun onWebSocketLiveSessionsEvent(event: WebSocketProviderLiveSessionsEvents.WebSocketProviderLiveSessionEvent)
    }

    sealed class Result {
        data class SUCCESS(val webSocketEvents: Flow<WebSocketProviderLiveSessionsEvents.WebSocketProviderLiveSessionEvent>): Result()
        object FAILURE: Result()
    }
}
