/*
 * Adapts a coroutine flow of live-session WebSocket events to a plain listener: each emitted value
 * is cast to WebSocketProviderLiveSessionEvent and handed to onWebSocketLiveSessionsEvent, in the
 * order the flow emits them.
 */
package com.zenveria.seven.legacy.ui.screens.livesessionwaitingroom;

import com.zenveria.seven.service.api.components.websockets.WebSocketProviderLiveSessionsEvents;
import com.zenveria.seven.ui.screens.livesessionwaitingroom.OpenLiveSessionWebSocketUseCase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class LiveSessionEventCollector2 implements FlowCollector {
    public final OpenLiveSessionWebSocketUseCase.OnWebSocketLiveSessionsEventListener listener;

    public LiveSessionEventCollector2(OpenLiveSessionWebSocketUseCase.OnWebSocketLiveSessionsEventListener onWebSocketLiveSessionsEventListener) {
        this.listener = onWebSocketLiveSessionsEventListener;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object webSocketProviderLiveSessionEvent, Continuation continuation) {
        // The listener runs synchronously and emit returns Unit without suspending, so collection
        // waits for the listener to finish. A value of any other type fails with
        // ClassCastException.
        this.listener.onWebSocketLiveSessionsEvent((WebSocketProviderLiveSessionsEvents.WebSocketProviderLiveSessionEvent) webSocketProviderLiveSessionEvent);
        return Unit.INSTANCE;
    }
}
