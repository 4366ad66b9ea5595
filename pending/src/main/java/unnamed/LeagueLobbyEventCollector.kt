/*
 * Turns league-lobby websocket events into view-model calls. Activity updates pass their created,
 * updated and deleted parts to updateLobbyActivities, and a refresh reloads all data. A network
 * error posts CONNECTING, waits two seconds, posts RECONNECTING and reloads the lobby.
 */
package unnamed

import com.zenveria.seven.legacy.service.api.components.websockets.WebSocketProviderLeagueLobbyEvents.WebSocketProviderLeagueLobbyEvent
import com.zenveria.seven.legacy.ui.screens.leagueslobby.LeaguesLobbyViewModel
import com.zenveria.seven.ui.screens.leagueslobby.LobbyConnectionState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class LeagueLobbyEventCollector(
    val viewModel: LeaguesLobbyViewModel
) : FlowCollector<WebSocketProviderLeagueLobbyEvent> {

    override suspend fun emit(value: WebSocketProviderLeagueLobbyEvent) {
        handleEvent(value)
    }

    /**
     * emit waits for this handler, so while the two-second wait runs no further event is handled.
     * If the collecting coroutine is cancelled during delay, the handler ends there and loadLobby
     * is not called.
     */
    suspend fun handleEvent(event: WebSocketProviderLeagueLobbyEvent) {
        if (event is WebSocketProviderLeagueLobbyEvent.LeagueLobbyActivityUpdate) {
            LeaguesLobbyViewModel.updateLobbyActivities(
                viewModel,
                event.created,
                event.updated,
                event.deleted,
                null,
                8
            )
        } else if (event is WebSocketProviderLeagueLobbyEvent.Refresh) {
            viewModel.fetchAllData()
        } else {
            if (event != WebSocketProviderLeagueLobbyEvent.ErrorNetwork) {
                ActivityFallbackHelper.noMatchingBranch()
                return
            }
            // Wait before reconnecting after a network error
            viewModel.mutableConnectionState.postValue(LobbyConnectionState.CONNECTING)
            delay(2000L)
            viewModel.mutableConnectionState.postValue(LobbyConnectionState.RECONNECTING)
            viewModel.loadLobby(true)
        }
    }
}
