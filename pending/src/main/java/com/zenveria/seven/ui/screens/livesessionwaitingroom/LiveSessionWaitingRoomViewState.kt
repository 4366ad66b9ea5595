package com.zenveria.seven.ui.screens.livesessionwaitingroom

import com.zenveria.seven.model.data.remotemodel.objects.ROComment

/**
 * The screen is either before the chat, with only reminder state, or inside it.
 */
sealed class LiveSessionWaitingRoomViewState {
    data class PreChat(
        val isReminderSet: Boolean
    ) : LiveSessionWaitingRoomViewState()
    data class Chat(
        val isAllowedToJoin: Boolean,
        val comments: List<ROComment>,
        val commentsNotShownYet: List<ROComment>,
        val feedItemReactions: Int,
        val liked: Boolean
    ) : LiveSessionWaitingRoomViewState()
}
