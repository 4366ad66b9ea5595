/*
 * Relays OkHttp websocket callbacks into a shared flow of message text, abort errors or network
 * errors. Each emit runs in its own GlobalScope coroutine because these callbacks can't suspend,
 * and an event is dropped when nothing is collecting.
 */
package com.zenveria.seven.service.api.components.websockets

import com.zenveria.seven.util.Log
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.WebSocket

class WebSocketListener : okhttp3.WebSocketListener() {

    /**
     * With no replay, collectors see only events emitted after they subscribe.
     */
    private val _socketEventFlow = MutableSharedFlow<SocketUpdate>()
    val socketEventFlow: SharedFlow<SocketUpdate> = _socketEventFlow

    override fun onOpen(webSocket: WebSocket, response: Response) {
        // Not responding to websocket connections.
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        GlobalScope.launch {
            _socketEventFlow.emit(SocketUpdate(null, SocketException.SocketAbortedException()))
        }
        // Answers the server's close with normal code 1000 so the socket can reach onClosed.
        webSocket.close(1000, null)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        Log.d(okhttp3.WebSocketListener::class.simpleName, "Websocket closed.")
        super.onClosed(webSocket, code, reason)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        // Only the message is logged, and collectors get a bare network exception without the
        // cause.
        Log.d(okhttp3.WebSocketListener::class.simpleName, "Websocket failure: ${t.message}")
        GlobalScope.launch {
            _socketEventFlow.emit(SocketUpdate(null, SocketException.SocketNetworkException()))
        }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        GlobalScope.launch {
            _socketEventFlow.emit(SocketUpdate(text = text))
        }
    }
}
