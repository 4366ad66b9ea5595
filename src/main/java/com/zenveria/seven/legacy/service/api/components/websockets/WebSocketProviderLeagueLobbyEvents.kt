/*
 * Maps league-lobby socket updates to typed events and opens one socket per access token. The
 * inherited startSocketAtUrl drives the socket, and each update goes through mapEvents. That
 * method turns a network exception into ErrorNetwork and an abort into null, then parses the text
 * first as a refresh flag and then as an activity change set. It follows the same order as the
 * arena lobby provider.
 */
package com.zenveria.seven.legacy.service.api.components.websockets

import androidx.compose.runtime.Immutable
import com.zenveria.seven.legacy.common.constant.SevenBuildType
import com.zenveria.seven.service.api.components.account.endpoints.LeagueLobbyActivity
import com.zenveria.seven.legacy.util.GsonUtils
import com.zenveria.seven.service.api.components.websockets.SocketException
import com.zenveria.seven.service.api.components.websockets.SocketUpdate
import com.zenveria.seven.service.api.components.websockets.WebSocketProvider
import kotlinx.coroutines.flow.Flow

class WebSocketProviderLeagueLobbyEvents :
    WebSocketProvider<WebSocketProviderLeagueLobbyEvents.WebSocketProviderLeagueLobbyEvent>() {

    override fun mapEvents(socketUpdate: SocketUpdate): WebSocketProviderLeagueLobbyEvent? {
        // Only the two listed exception types stop processing early; other exceptions still let
        // the text be parsed.
        when (socketUpdate.exception) {
            is SocketException.SocketNetworkException -> {
                return WebSocketProviderLeagueLobbyEvent.ErrorNetwork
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
            WebSocketProviderLeagueLobbyEvent.Refresh::class.java,
            null,
            false
        )?.takeIf { it.refresh != null }?.let {
            return it
        }

        // Runs only when the refresh parse failed or left the flag null, so a message lacking the
        // flag is read as created, updated and deleted lists.
        GsonUtils.getJsonObject(
            GsonUtils.getGsonWithTypeAdapters(),
            socketUpdate.text,
            WebSocketProviderLeagueLobbyEvent.LeagueLobbyActivityUpdate::class.java,
            null,
            true
        )?.let {
            return it
        }

        // Neither parse matched, so no event is produced for this text.
        return null
    }

    fun startSocket(
        accessToken: String
    ): Flow<WebSocketProviderLeagueLobbyEvent?> {
        // Picks the dev or live base address from the build's backend setting.
        val base =
            if (SevenBuildType.isDevBackend()) "wss://dev.live.api.fitness.example/league-lobbies" else "wss://live.api.fitness.example/league-lobbies"
        // Unlike the arena socket, no lobby id is added; the token alone follows the base, as in
        // base/token.
        return startSocketAtUrl("$base/$accessToken")
    }

    sealed class WebSocketProviderLeagueLobbyEvent {
        @Immutable
        data class Refresh(val refresh: Boolean?) : WebSocketProviderLeagueLobbyEvent()

        @Immutable
        data class LeagueLobbyActivityUpdate(
            val created: List<LeagueLobbyActivity>,
            val updated: List<LeagueLobbyActivity>,
            val deleted: List<Long>
        ) : WebSocketProviderLeagueLobbyEvent()

        /**
         * A single shared instance is emitted for every network exception.
         */
        @Immutable
        object ErrorNetwork : WebSocketProviderLeagueLobbyEvent()
    }
}
