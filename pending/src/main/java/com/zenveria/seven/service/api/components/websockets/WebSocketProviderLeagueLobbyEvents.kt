package com.zenveria.seven.service.api.components.websockets

import com.zenveria.seven.legacy.common.constant.SevenBuildType
import com.zenveria.seven.service.api.components.account.endpoints.LeagueLobbyActivity
import com.zenveria.seven.util.GsonUtils
import kotlinx.coroutines.flow.Flow

class WebSocketProviderLeagueLobbyEvents : WebSocketProvider<WebSocketProviderLeagueLobbyEvents.WebSocketProviderLeagueLobbyEvent>() {
    sealed class WebSocketProviderLeagueLobbyEvent {
        data class LeagueLobbyActivityUpdate(
            val created: List<LeagueLobbyActivity>,
            val updated: List<LeagueLobbyActivity>,
            val deleted: List<Long>

        ): WebSocketProviderLeagueLobbyEvent()

        data class Refresh(val refresh: Boolean?): WebSocketProviderLeagueLobbyEvent()

        object ErrorNetwork: WebSocketProviderLeagueLobbyEvent()
    }

    fun startSocket(accessToken: String): Flow<WebSocketProviderLeagueLobbyEvent> {

        // The host follows the dev backend flag. The access token is inserted into the path
        // without encoding, and there is no lobby id.
        val socketUrl = if (SevenBuildType.isDevBackend()) {
            "wss://dev.live.api.workout-app.example/league-lobbies/${accessToken}"
        } else {
            "wss://live.api.workout-app.example/league-lobbies/${accessToken}"
        }
        return super.startSocketAtUrl(socketUrl)
    }

    override fun mapEvents (socketUpdate: SocketUpdate): WebSocketProviderLeagueLobbyEvent? {
        // An aborted socket yields no event, and a network failure becomes ErrorNetwork. Any other
        // exception falls through to parsing the text.
        when (val exception = socketUpdate.exception) {
            is SocketException.SocketAbortedException -> return null
            is SocketException.SocketNetworkException -> return WebSocketProviderLeagueLobbyEvent.ErrorNetwork
            else -> { }
        }

        // Refresh is tried first, without reporting a failed parse. Only a non-null refresh field marks a
        // refresh message, so other payloads that parse as Refresh fall through.
        var event : WebSocketProviderLeagueLobbyEvent?
        event = GsonUtils.getJsonObject<WebSocketProviderLeagueLobbyEvent.Refresh>(
            GsonUtils.getGsonWithTypeAdapters(),
            socketUpdate.text,
            WebSocketProviderLeagueLobbyEvent.Refresh::class.java,
            null,
            false
        )
        when (event) {
            is WebSocketProviderLeagueLobbyEvent.Refresh -> {

                when {
                    event.refresh != null -> return event
                    // Not a refresh message; fall through to the activity update
                    else -> { }
                }
            }
            else -> { }
        }

        // A failed parse of the update is reported, and its result is returned unchanged, even when null.
        event = GsonUtils.getJsonObject<WebSocketProviderLeagueLobbyEvent.LeagueLobbyActivityUpdate>(
            GsonUtils.getGsonWithTypeAdapters(),
            socketUpdate.text,
            WebSocketProviderLeagueLobbyEvent.LeagueLobbyActivityUpdate::class.java,
            null,
            true
        )

        return event
    }
}
