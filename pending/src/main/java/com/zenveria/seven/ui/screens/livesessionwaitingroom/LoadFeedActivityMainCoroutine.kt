/*
 * Picks the waiting room view state from lobby access and writes it to the model's mutable view
 * state: Chat when allowed, else PreChat with only the reminder flag.
 */
package com.zenveria.seven.ui.screens.livesessionwaitingroom

import com.zenveria.seven.model.data.remotemodel.objects.ROFeedComment
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile

fun LoadFeedActivityMainCoroutine(
    model: LiveSessionWaitingRoomViewModel,
    isUserAllowedToEnterLobby: Boolean,
    comments: List<ROFeedComment>?,
    participants: List<ROProfile>?,
    isReminderSet: Boolean
) {
    val viewState = if (isUserAllowedToEnterLobby) {
        // Null lists become empty, and a missing feed activity gives zero reactions and not liked.
        LiveSessionWaitingRoomViewState.Chat(
            isUserAllowedToEnterLobby,
            comments = comments ?: listOf(),
            participants ?: listOf(),
            model.feedActivity?.numberOfReactions ?: 0,
            model.feedActivity?.isActivityLiked() == true
        )
    } else {
        LiveSessionWaitingRoomViewState.PreChat(isReminderSet)
    }

    model.mutableViewState.value = viewState
}
