/*
 * Opens the lobby web socket and acts on the result. Success starts event collection and marks the
 * lobby CONNECTED. Failure reports ERROR or reloads the lobby.
 */
package com.zenveria.seven.legacy.ui.screens.leagueslobby

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.zenveria.seven.ui.screens.leagueslobby.LobbyConnectionState

internal suspend fun connectLobbyWebSocket(
    scope: CoroutineScope,
    model: LeaguesLobbyViewModel,
    isManualReconnect: Boolean,
) {
    val result = model.openWebSocketUseCase.openLobbyWebSocket()
    when (result) {
        is OpenLeagueLobbyWebSocketUseCase.Result.SUCCESS -> {
            // Collection runs in its own coroutine on scope, so this function does not wait on the
            // flow.
            scope.launch { collectLobbyWebSocketEvents(model, result) }
            model.requestMoreActivities()
            model.mutableConnectionState.postValue(LobbyConnectionState.CONNECTED)
        }

        OpenLeagueLobbyWebSocketUseCase.Result.FAILURE -> {
            // Only manual reconnects show ERROR; automatic attempts fall back to loadLobby(true).
            if (isManualReconnect) {
                model.mutableConnectionState.postValue(LobbyConnectionState.ERROR)
            } else {
                model.loadLobby(true)
            }
        }
    }
}
