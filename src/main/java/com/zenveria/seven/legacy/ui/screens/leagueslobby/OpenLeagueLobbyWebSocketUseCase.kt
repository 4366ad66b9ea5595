/*
 * Contract for opening the league lobby web socket, which yields either a flow of lobby events or
 * FAILURE.
 */
package com.zenveria.seven.legacy.ui.screens.leagueslobby

import com.zenveria.seven.legacy.service.api.components.websockets.WebSocketProviderLeagueLobbyEvents
import kotlinx.coroutines.flow.Flow

interface OpenLeagueLobbyWebSocketUseCase {
    /**
     * timeoutMs defaults to 5000 when callers omit it.
     */
    suspend fun openLobbyWebSocket(timeoutMs: Long = 5000L): Result

    sealed class Result {
        data class SUCCESS(val webSocketEvents: Flow<WebSocketProviderLeagueLobbyEvents.WebSocketProviderLeagueLobbyEvent>) : Result()
        object FAILURE : Result()
    }
}
