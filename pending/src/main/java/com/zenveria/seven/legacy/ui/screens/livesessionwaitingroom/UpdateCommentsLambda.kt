/*
 * Replaces the comment list of the current Chat state with the comments from a successful fetch,
 * keeping the other fields of that state.
 */
package com.zenveria.seven.legacy.ui.screens.livesessionwaitingroom

import com.zenveria.seven.ui.screens.feeddetails.GetFeedCommentsUseCase
import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomViewModel
import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomViewState

internal fun LiveSessionWaitingRoomViewModel.updateCommentsLambda(comments: GetFeedCommentsUseCase.Result.SUCCESS) {
    liveSessionWaitingRoomViewState.value?.let {
        // When the state is null or not Chat, the fetched comments are dropped.
        if (it is LiveSessionWaitingRoomViewState.Chat) {
            mutableViewState.value = it.copy(comments = comments.feedComments)
        }
    }
}
