/*
 * Takes a SUCCESS result (any other variant throws ClassCastException) and hands its web-socket
 * events to the model to observe.
 */
package com.zenveria.seven.ui.screens.livesessionwaitingroom

suspend fun ConnectWebSocketSuccessCoroutine(
    model: LiveSessionWaitingRoomViewModel,
    usecaseOutput: OpenLiveSessionWebSocketUseCase.Result
) {
    val webSocketEvents =
        (usecaseOutput as OpenLiveSessionWebSocketUseCase.Result.SUCCESS).webSocketEvents
    model.observeWebSocketEvents(webSocketEvents)
}
