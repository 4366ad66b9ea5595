/*
 * Cancellation handler for the token wait. It removes the listener so that a cancelled or
 * timed-out open call leaves no subscriber on the bus.
 */
package com.zenveria.seven.ui.screens.livesessionwaitingroom

import com.zenveria.seven.service.api.ApiEventType

internal class UnsubscribeOnCancel(private val impl: OpenLiveSessionWebSocketUseCaseImpl, private val listener: TokenAcquiredListener) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        impl.apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
            listener,
            ApiEventType.WEBSOCKET_TOKEN_ACQUIRED
        )
    }
}
