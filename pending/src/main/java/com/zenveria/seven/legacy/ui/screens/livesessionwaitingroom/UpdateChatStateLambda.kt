/*
 * Rebuilds the waiting room view state: a Chat state when chat is enabled, otherwise a PreChat
 * state that carries only stopLooping.
 */
package com.zenveria.seven.legacy.ui.screens.livesessionwaitingroom

import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomViewModel
import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomViewState

internal fun LiveSessionWaitingRoomViewModel.updateChatStateLambda(
    chatEnabled: Boolean,
    newComments: List<ROComment>?,
    newCommentsNotShown: List<ROComment>?,
    stopLooping: Boolean
) {
    mutableViewState.value = if (chatEnabled) {
        LiveSessionWaitingRoomViewState.Chat(
            chatEnabled = chatEnabled,
            comments = newComments ?: emptyList(),
            commentsNotShownYet = newCommentsNotShown ?: emptyList(),
            likesCount = currentFeedItem?.numberOfReactions ?: 0,
            isLiked = currentFeedItem?.isActivityLiked ?: false
        )
    } else {
        LiveSessionWaitingRoomViewState.PreChat(stopLooping)
    }
}
