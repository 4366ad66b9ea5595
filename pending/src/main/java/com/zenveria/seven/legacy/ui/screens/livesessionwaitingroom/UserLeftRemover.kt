/*
 * Removes the user named in a live-session message from the waiting-room list and publishes the
 * result through the view model's usersInWaitingRoom. The list is rebuilt from the users passed
 * in, not from the view model's current value. The result therefore reflects whatever list and
 * snapshot the caller supplied. The first and third fields of that snapshot are kept as they are.
 */
package com.zenveria.seven.legacy.ui.screens.livesessionwaitingroom

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.service.api.components.websockets.WebSocketProviderLiveSessionsEvents
import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomViewModel
import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomViewModel.UsersInWaitingRoomData

class UserLeftRemover(viewModel: LiveSessionWaitingRoomViewModel, usersInWaitingRoomData: UsersInWaitingRoomData, users: List<ROProfile>, liveSessionEvent: WebSocketProviderLiveSessionsEvents.WebSocketProviderLiveSessionEvent) {
    private final val viewModel: LiveSessionWaitingRoomViewModel
    private final val usersInWaitingRoomData: UsersInWaitingRoomData
    private final val users: List<ROProfile>
    private final val liveSessionEvent: WebSocketProviderLiveSessionsEvents.WebSocketProviderLiveSessionEvent

    init {
        this.viewModel = viewModel
        this.usersInWaitingRoomData = usersInWaitingRoomData
        this.users = users
        this.liveSessionEvent = liveSessionEvent
    }

    /**
     * Keeps every profile whose id differs from userLeft, in the original order. If no id matches,
     * the published list has the same contents as before. If several profiles share that id, all
     * of them are dropped.
     */
    fun remove() {
        val outList = mutableListOf<ROProfile>()
        for (profile in this.users) {
            // The event must be a LiveSessionMessage, because any other subtype makes this cast
            // throw ClassCastException. The cast runs inside the loop, so with an empty users list
            // it is never evaluated and an empty list is published.
            if (profile.id != (this.liveSessionEvent as WebSocketProviderLiveSessionsEvents.WebSocketProviderLiveSessionEvent.LiveSessionMessage).userLeft) {
                outList.add(profile)
            }
        }
        // Only the user list is replaced; the other fields keep their values
        this.viewModel.usersInWaitingRoom.setValue(
            this.usersInWaitingRoomData.copy(
                this.usersInWaitingRoomData.component1(),
                outList,
                this.usersInWaitingRoomData.component3()
            )
        )
    }
}
