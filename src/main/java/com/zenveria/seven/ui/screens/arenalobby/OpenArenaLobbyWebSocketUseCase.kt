/*
 * Declares opening the lobby web socket for one arena as a suspend call that yields either a flow
 * of lobby events or FAILURE.
 */
package com.zenveria.seven.ui.screens.arenalobby

import com.zenveria.seven.legacy.service.api.components.websockets.WebSocketProviderArenaLobbyEvents
import kotlinx.coroutines.flow.Flow

interface OpenArenaLobbyWebSocketUseCase {

    sealed class Result {
        data class SUCCESS(
            val webSocketEvents: Flow<WebSocketProviderArenaLobbyEvents.WebSocketProviderArenaLobbyEvent>
        ) : Result()

        object FAILURE : Result()
    }

    /**
     * timeoutMs defaults to 5000 milliseconds when callers omit it.
     */
    suspend fun openLobbyWebSocket(arenaId: Long, timeoutMs: Long = 5000L): Result

}
