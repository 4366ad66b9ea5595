/*
 * Publishes a new waiting-room user list through the view model's usersInWaitingRoom and keeps the
 * other two fields of the given snapshot. The list passed in replaces the old one as is, with no
 * filtering.
 */
package com.zenveria.seven.legacy.ui.screens.livesessionwaitingroom

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomViewModel
import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomViewModel.UsersInWaitingRoomData

class WaitingRoomUsersUpdater(viewModel: LiveSessionWaitingRoomViewModel, usersInWaitingRoomData: UsersInWaitingRoomData, users: List<ROProfile>) {

    private final val viewModel: LiveSessionWaitingRoomViewModel
    private final val usersInWaitingRoomData: UsersInWaitingRoomData
    private final val users: List<ROProfile>

    init {
        this.viewModel = viewModel
        this.usersInWaitingRoomData = usersInWaitingRoomData
        this.users = users
    }

    /**
     * Copies the snapshot passed in, not the view model's current value. If that snapshot is older
     * than the current value, its first and third fields overwrite any newer ones.
     */
    fun update() {
        // Only the user list is replaced; the other fields keep their values
        this.viewModel.usersInWaitingRoom.setValue(
            this.usersInWaitingRoomData.copy(
                this.usersInWaitingRoomData.component1(),
                this.users,
                this.usersInWaitingRoomData.component3()
            )
        )
    }
}
