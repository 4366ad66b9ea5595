/*
 * Handles a user-left web-socket message by dropping every participant whose id matches the
 * leaving user and publishing the shortened list through a copy of the given waiting room data;
 * with no match the same users are published again.
 */
package com.zenveria.seven.ui.screens.livesessionwaitingroom

import com.zenveria.seven.model.data.remotemodel.objects.ROProfile
import com.zenveria.seven.service.api.components.websockets.WebSocketProviderLiveSessionsEvents

fun RemoveWaitingRoomUserCoroutine(
    model: LiveSessionWaitingRoomViewModel,
    dataAux: LiveSessionWaitingRoomViewModel.UsersInWaitingRoomData,
    participants: List<ROProfile>,
    event: WebSocketProviderLiveSessionsEvents.WebSocketProviderLiveSessionEvent
) {
    val userLeft =
        (event as WebSocketProviderLiveSessionsEvents.WebSocketProviderLiveSessionEvent.LiveSessionMessage).userLeft

    // Works on a copy; removing through the iterator avoids ConcurrentModificationException during
    // the loop.
    val mutableParticipants = participants.toMutableList()
    val iterator = mutableParticipants.iterator()
    while (iterator.hasNext()) {
        val participant = iterator.next()
        if (participant.id == userLeft) iterator.remove()
    }

    model.usersInWaitingRoomData.value = dataAux.copy(users = mutableParticipants.toList())
}
