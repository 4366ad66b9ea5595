/*
 * Reassigns a copy of the current Chat state with the same comments, so observers of
 * mutableViewState receive it again; other states are left alone.
 */
package com.zenveria.seven.legacy.ui.screens.livesessionwaitingroom

import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomViewModel
import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomViewState

internal fun LiveSessionWaitingRoomViewModel.refreshChatStateLambda() {
    liveSessionWaitingRoomViewState.value?.let {
        if (it is LiveSessionWaitingRoomViewState.Chat) {
            mutableViewState.value = it.copy(comments = it.comments)
        }
    }
}
