/*
 * Declares the contract for opening the league lobby websocket, which returns either a flow of
 * lobby events or a bare failure.
 */
package com.zenveria.seven.ui.screens.leagueslobby

import com.zenveria.seven.service.api.components.websockets.WebSocketProviderLeagueLobbyEvents
import kotlinx.coroutines.flow.Flow

interface OpenLeagueLobbyWebSocketUseCase {
    sealed class Result {
        data class SUCCESS(val webSocketEvents: Flow<WebSocketProviderLeagueLobbyEvents.WebSocketProviderLeagueLobbyEvent>) :
            Result()

        object FAILURE : Result()
    }

    /**
     * Implementations should return FAILURE when no token arrives within timeoutMs, which defaults
     * to 5000 ms.
     */
    suspend fun openLobbyWebSocket(timeoutMs: Long = 5000L): Result
}
