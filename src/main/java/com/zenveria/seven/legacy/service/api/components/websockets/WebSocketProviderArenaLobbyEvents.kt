/*
 * Turns raw arena-lobby socket updates into typed lobby events and opens the socket for one arena.
 * startSocket builds the address and hands it to the inherited startSocketAtUrl, whose updates are
 * passed through mapEvents. mapEvents checks the update's exception first, then tries the text as
 * a refresh message, and failing that as an activity update.
 */
package com.zenveria.seven.legacy.service.api.components.websockets

import androidx.compose.runtime.Immutable
import com.zenveria.seven.legacy.common.constant.SevenBuildType
import com.zenveria.seven.service.api.components.account.endpoints.ArenaLobbyActivity
import com.zenveria.seven.legacy.util.GsonUtils
import com.zenveria.seven.service.api.components.websockets.SocketException
import com.zenveria.seven.service.api.components.websockets.SocketUpdate
import com.zenveria.seven.service.api.components.websockets.WebSocketProvider
import kotlinx.coroutines.flow.Flow

class WebSocketProviderArenaLobbyEvents : WebSocketProvider<WebSocketProviderArenaLobbyEvents.WebSocketProviderArenaLobbyEvent>() {

    override fun mapEvents(socketUpdate: SocketUpdate): WebSocketProviderArenaLobbyEvent? {
        // A network exception becomes ErrorNetwork and an aborted socket yields null; any other
        // exception, or none, falls through to parsing the text.
        when (socketUpdate.exception) {
            is SocketException.SocketNetworkException -> {
                return WebSocketProviderArenaLobbyEvent.ErrorNetwork
            }
            is SocketException.SocketAbortedException -> {
                return null
            }
            else -> {}
        }
        // Only a message that actually carries the refresh flag counts as a refresh event
        GsonUtils.getJsonObject(
            GsonUtils.getGsonWithTypeAdapters(),
            socketUpdate.text,
            WebSocketProviderArenaLobbyEvent.Refresh::class.java,
            null,
            false
        )?.takeIf { it.refresh != null }?.let {
            return it
        }
        // Reached when the text did not parse as a Refresh or its flag was null; the same text is
        // then tried as an activity update.
        GsonUtils.getJsonObject(
            GsonUtils.getGsonWithTypeAdapters(),
            socketUpdate.text,
            WebSocketProviderArenaLobbyEvent.ArenaLobbyActivityUpdate::class.java,
            null,
            true
        )?.let {
            return it
        }
        // Text that fits neither shape maps to null.
        return null
    }

    fun startSocket(
        arenaId: Long,
        accessToken: String
    ): Flow<WebSocketProviderArenaLobbyEvent?> {
        // The base address depends only on whether the dev backend is selected.
        val url = if (SevenBuildType.isDevBackend()) "wss://dev.live.api.fitness.example/arena-lobbies" else "wss://live.api.fitness.example/arena-lobbies"
        // The path is the base, then the arena id, then the access token; arena 42 gives
        // base/42/token.
        return startSocketAtUrl("$url/$arenaId/$accessToken")
    }

    sealed class WebSocketProviderArenaLobbyEvent {
        @Immutable
        data class Refresh(val refresh: Boolean?) : WebSocketProviderArenaLobbyEvent()

        /**
         * created and updated carry full activities, while deleted carries only Long values.
         */
        @Immutable
        data class ArenaLobbyActivityUpdate(
            val created: List<ArenaLobbyActivity>,
            val updated: List<ArenaLobbyActivity>,
            val deleted: List<Long>
        ) : WebSocketProviderArenaLobbyEvent()

        @Immutable
        object ErrorNetwork : WebSocketProviderArenaLobbyEvent()
    }
}
