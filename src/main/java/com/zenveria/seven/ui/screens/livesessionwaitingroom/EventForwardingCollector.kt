/*
 * Adapts the socket's event flow to the caller's listener by passing each emitted event straight
 * through. Flow collection is sequential, so the next event is not delivered until the listener
 * returns, and in the callback path this happens on the IO dispatcher.
 */
package com.zenveria.seven.ui.screens.livesessionwaitingroom

import com.zenveria.seven.service.api.components.websockets.WebSocketProviderLiveSessionsEvents

import kotlinx.coroutines.flow.FlowCollector

internal class EventForwardingCollector(private val listener: OpenLiveSessionWebSocketUseCase.OnWebSocketLiveSessionsEventListener) : FlowCollector<WebSocketProviderLiveSessionsEvents.WebSocketProviderLiveSessionEvent> {
    override suspend fun emit(value: WebSocketProviderLiveSessionsEvents.WebSocketProviderLiveSessionEvent) {
        forwardEvent(value)
    }

    private suspend fun forwardEvent(event: WebSocketProviderLiveSessionsEvents.WebSocketProviderLiveSessionEvent) {
        listener.onWebSocketLiveSessionsEvent(event)
    }
}
