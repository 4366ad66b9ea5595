/*
 * Opens the live session WebSocket and, on success, collects its event flow, passing each event
 * through a LiveSessionEventCollector2 to the given listener.
 */
package com.zenveria.seven.legacy.ui.screens.livesessionwaitingroom

import com.zenveria.seven.ui.screens.livesessionwaitingroom.OpenLiveSessionWebSocketUseCase

suspend fun OpenLiveSessionWebSocketUseCaseImpl.collectWebSocketEvents(liveSessionId: Long, eventListener: OpenLiveSessionWebSocketUseCase.OnWebSocketLiveSessionsEventListener): Unit {
	val result = openLiveSessionWebSocket(liveSessionId)
	when (result) {
		// A failed open returns at once, and the listener gets no event.
		OpenLiveSessionWebSocketUseCase.Result.FAILURE -> {}
		is OpenLiveSessionWebSocketUseCase.Result.SUCCESS -> {
			val webSocketEvents = result.webSocketEvents
			// collect suspends here until the flow ends or the coroutine is cancelled.
			webSocketEvents.collect(LiveSessionEventCollector2(eventListener))

		}
	}

}
