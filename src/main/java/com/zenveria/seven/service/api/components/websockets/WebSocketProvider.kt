/*
 * Opens OkHttp websockets and exposes their events as a flow of T, with subclasses choosing
 * through mapEvents which updates become values. Every socket opened here shares one listener and
 * event flow, while the field tracks only the latest socket for posting and closing.
 */
package com.zenveria.seven.service.api.components.websockets

import com.zenveria.seven.util.Log
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onCompletion
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket

abstract class WebSocketProvider<T> {

    private var webSocket: WebSocket? = null
    private var webSocketListener: WebSocketListener = WebSocketListener()

    private val socketOkHttpClient = OkHttpClient.Builder()
        .readTimeout(30, TimeUnit.SECONDS)
        .connectTimeout(30, TimeUnit.SECONDS)
        .build()

    internal fun closeWebSocket() {
        webSocket?.close(1000, "No active observers.")
        webSocket = null
    }

    fun startSocketAtUrl(url: String): Flow<T> {
        Log.d(WebSocketProvider::class.simpleName, "Opening websocket at: $url")

        val socket = socketOkHttpClient.newWebSocket(
            request = Request.Builder().url(url).build(),
            listener = webSocketListener
        )
        webSocket = socket

        // Nulls from mapEvents are dropped. A SharedFlow never completes on its own, so
        // onCompletion runs when collection is cancelled or fails, and it closes this call's
        // socket.
        return webSocketListener.socketEventFlow.mapNotNull { mapEvents(it) }.onCompletion {
            Log.d(WebSocketProvider::class.simpleName, "Closing websocket at: $url")
            socket.close(1000, "No active observers.")
            // Clears the field only if no newer socket has replaced it.
            if (webSocket === socket) webSocket = null
        }
    }

    abstract fun mapEvents(socketUpdate: SocketUpdate): T?

    fun postToWebSocket(text: String) {
        // Does nothing when no socket is tracked.
        webSocket?.send(text)
    }
}
