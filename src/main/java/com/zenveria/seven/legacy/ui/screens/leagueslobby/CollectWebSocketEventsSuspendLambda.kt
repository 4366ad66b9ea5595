/*
 * Passes the event flow from a successful web socket open to the view model for collection.
 */
package com.zenveria.seven.legacy.ui.screens.leagueslobby

internal suspend fun collectLobbyWebSocketEvents(
    model: LeaguesLobbyViewModel,
    success: OpenLeagueLobbyWebSocketUseCase.Result.SUCCESS,
) {
    model.collectWebSocketEvents(success.webSocketEvents)
}
