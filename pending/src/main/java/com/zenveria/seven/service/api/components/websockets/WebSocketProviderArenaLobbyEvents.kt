package com.zenveria.seven.service.api.components.websockets

import com.zenveria.seven.legacy.common.constant.SevenBuildType
import com.zenveria.seven.service.api.components.account.endpoints.ArenaLobbyActivity
import com.zenveria.seven.legacy.util.GsonUtils
import kotlinx.coroutines.flow.Flow

class WebSocketProviderArenaLobbyEvents : WebSocketProvider<WebSocketProviderArenaLobbyEvents.WebSocketProviderArenaLobbyEvent>() {
    sealed class WebSocketProviderArenaLobbyEvent {
        data class ArenaLobbyActivityUpdate(
            val created: List<ArenaLobbyActivity>,
            val updated: List<ArenaLobbyActivity>,
            val deleted: List<Long>

        ): WebSocketProviderArenaLobbyEvent()

        data class Refresh(val refresh: Boolean?): WebSocketProviderArenaLobbyEvent()

        object ErrorNetwork: WebSocketProviderArenaLobbyEvent()
    }

    fun startSocket(arenaId: Long, accessToken: String): Flow<WebSocketProviderArenaLobbyEvent> {

        // The host follows the dev backend flag. The arena id and access token are inserted into
        // the path without encoding.
        val socketUrl = if (SevenBuildType.isDevBackend()) {
            "wss://dev.live.api.workout-app.example/arena-lobbies/${arenaId}/${accessToken}"
        } else {
            "wss://live.api.workout-app.example/arena-lobbies/${arenaId}/${accessToken}"
        }
        return super.startSocketAtUrl(socketUrl)
    }

    override fun mapEvents (socketUpdate: SocketUpdate): WebSocketProviderArenaLobbyEvent? {
        // An aborted socket yields no event, and a network failure becomes ErrorNetwork. Any other
        // exception falls through to parsing the text.
        when (val exception = socketUpdate.exception) {
            is SocketException.SocketAbortedException -> return null
            is SocketException.SocketNetworkException -> return WebSocketProviderArenaLobbyEvent.ErrorNetwork
            else -> { }
        }

        // Refresh is tried first, without reporting a failed parse. Only a non-null refresh field marks a
        // refresh message, so other payloads that parse as Refresh fall through.
        var event : WebSocketProviderArenaLobbyEvent?
        event = GsonUtils.getJsonObject<WebSocketProviderArenaLobbyEvent.Refresh>(
            GsonUtils.getGsonWithTypeAdapters(),
            socketUpdate.text,
            WebSocketProviderArenaLobbyEvent.Refresh::class.java,
            null,
            false
        )
        when (event) {
            is WebSocketProviderArenaLobbyEvent.Refresh -> {

                when {
                    event.refresh != null -> return event
                    // Not a refresh message; fall through to the activity update
                    else -> { }
                }
            }
            else -> { }
        }

        // A failed parse of the update is reported, and its result is returned unchanged, even when null.
        event = GsonUtils.getJsonObject<WebSocketProviderArenaLobbyEvent.ArenaLobbyActivityUpdate>(
            GsonUtils.getGsonWithTypeAdapters(),
            socketUpdate.text,
            WebSocketProviderArenaLobbyEvent.ArenaLobbyActivityUpdate::class.java,
            null,
            true
        )

        return event
    }
}
