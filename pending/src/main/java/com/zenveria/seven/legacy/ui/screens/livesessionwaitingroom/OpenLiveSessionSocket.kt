/*
 * Opens the live-session websocket. On success it starts collecting the socket's events in a child
 * coroutine of the receiver scope, requests the planning and joined profile lists through the API
 * coordinator, and posts CONNECTED. On failure it either posts ERROR or asks the view model to
 * reconnect with errors enabled.
 */
package com.zenveria.seven.legacy.ui.screens.livesessionwaitingroom

import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetLiveSessionProfiles
import com.zenveria.seven.ui.screens.leagueslobby.LobbyConnectionState
import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomViewModel
import com.zenveria.seven.ui.screens.livesessionwaitingroom.OpenLiveSessionWebSocketUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.openLiveSessionSocket(
    viewModel: LiveSessionWaitingRoomViewModel,
    liveSessionId: Long,
    showErrorOnFailure: Boolean
) {

    val result = viewModel.openLiveSessionWebSocketUseCase.openLiveSessionWebSocket(liveSessionId = liveSessionId)

    when (result) {
        is OpenLiveSessionWebSocketUseCase.Result.SUCCESS -> {

            // Collection runs in its own coroutine so the profile requests and CONNECTED follow at
            // once, while the events keep arriving for the life of the receiver scope.
            launch {
                viewModel.collectWebSocketUpdates(flowEvents = result.webSocketEvents)
            }

            // The request state is sent as its enum ordinal, and PLANNING is requested first, then
            // JOIN.
            viewModel.apiCoordinator.initCommand(
                SocialCoordinator.Command.GET_LIVE_SESSION_PROFILES,
                liveSessionId,
                RequestGetLiveSessionProfiles.State.PLANNING.ordinal
            )

            viewModel.apiCoordinator.initCommand(
                SocialCoordinator.Command.GET_LIVE_SESSION_PROFILES,
                liveSessionId,
                RequestGetLiveSessionProfiles.State.JOIN.ordinal
            )

            viewModel.connectionState.postValue(LobbyConnectionState.CONNECTED)
        }
        OpenLiveSessionWebSocketUseCase.Result.FAILURE -> {
            if (showErrorOnFailure) {
                viewModel.connectionState.postValue(LobbyConnectionState.ERROR)
            } else {
                // This retries with the error flag set, so a failure of that attempt, if it comes
                // back through here, posts ERROR instead of retrying again.
                viewModel.reconnect(enableShowErrorOnConnectionFailure = true)
            }
        }
    }

}
