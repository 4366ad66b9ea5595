/*
 * Waiting-room screen states: PreChat holds only the reminder flag, while Chat holds the join
 * flag, comment lists, reaction count and liked flag, all with defaults.
 */
package com.zenveria.seven.ui.screens.livesessionwaitingroom

import com.zenveria.seven.model.data.remotemodel.objects.ROComment

sealed class LiveSessionWaitingRoomViewState {
    data class PreChat(
        val isReminderSet: Boolean
    ) : LiveSessionWaitingRoomViewState()
    data class Chat(
        val isAllowedToJoin: Boolean = false,
        val comments: List<ROComment> = emptyList(),
        val commentsNotShownYet: List<ROComment> = emptyList(),
        val feedItemReactions: Int = 0,
        val liked: Boolean = false
    ) : LiveSessionWaitingRoomViewState()
}
