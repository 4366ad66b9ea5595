/*
 * Builds a job that opens the lobby websocket for one lobby. On success it starts collecting the
 * socket's events, loads the next page and marks the connection CONNECTED. On failure, showError
 * decides between posting ERROR and reloading the activities.
 */
package com.zenveria.seven.legacy.ui.screens.arenalobby

import com.zenveria.seven.ui.screens.arenalobby.OpenArenaLobbyWebSocketUseCase
import com.zenveria.seven.ui.screens.leagueslobby.LobbyConnectionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Opens the lobby websocket; on success starts collecting its events, otherwise either
 * reports the error or loads the activities again.
 */
internal fun openArenaLobbyWebSocketJob(
    viewModel: ArenaLobbyViewModel,
    lobbyId: Long,
    showError: Boolean
): suspend CoroutineScope.() -> Unit = {
    val resultSuspend: OpenArenaLobbyWebSocketUseCase.Result = viewModel.openWebSocketUseCase.openLobbyWebSocket(lobbyId)
    when (resultSuspend) {
        is OpenArenaLobbyWebSocketUseCase.Result.SUCCESS -> {
            // Collection runs in a child coroutine of this job's scope, so loadNextPage and the
            // CONNECTED update are not held back while events are being collected.
            launch {
                viewModel.collectWebSocketEvents(resultSuspend.webSocketEvents)
            }
            viewModel.loadNextPage()
            viewModel.mutableLobbyConnectionState.postValue(LobbyConnectionState.CONNECTED)
        }
        OpenArenaLobbyWebSocketUseCase.Result.FAILURE -> {
            // When showError is false, no ERROR state is posted, and loadActivities(true) runs
            // instead.
            if (showError) {
                viewModel.mutableLobbyConnectionState.postValue(LobbyConnectionState.ERROR)
            } else {
                viewModel.loadActivities(true)
            }
        }
    }
}
