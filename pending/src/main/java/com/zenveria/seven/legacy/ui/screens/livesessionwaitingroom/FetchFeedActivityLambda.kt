/*
 * Loads the feed activity of a live session, stores it as the current feed item and rebuilds the
 * chat state around the comments already on screen. It then requests comments whether or not the
 * load succeeded.
 */
package com.zenveria.seven.legacy.ui.screens.livesessionwaitingroom

import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.ui.screens.feeddetails.GetFeedActivityUseCase
import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomViewModel
import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LiveSessionWaitingRoomViewModel.fetchFeedActivityLambda(
    objectId: Long,
    chatEnabled: Boolean,
    stopLooping: Boolean
) {
    when (val result = getFeedActivityUseCase.getFeedActivityForLiveSession(objectId)) {
        // A failed load leaves both currentFeedItem and the view state as they were.
        GetFeedActivityUseCase.Result.FAILURE -> {
            //Do nothing.
        }
        is GetFeedActivityUseCase.Result.SUCCESS -> {
            currentFeedItem = result.feedActivityItem
            // Comments are read only from a Chat state; in any other state both lists are null,
            // and updateChatStateLambda turns them into empty lists.
            val currentComments =
                (liveSessionWaitingRoomViewState.value as? LiveSessionWaitingRoomViewState.Chat)?.comments
            val currentCommentsNotShownYet :List<ROComment>? =
                (liveSessionWaitingRoomViewState.value as? LiveSessionWaitingRoomViewState.Chat)?.commentsNotShownYet
            // The view state is assigned on the main dispatcher.
            withContext(Dispatchers.Main) {
                updateChatStateLambda(
                    chatEnabled = chatEnabled,
                    newComments = currentComments,
                    newCommentsNotShown = currentCommentsNotShownYet,
                    stopLooping = stopLooping,
                )
            }
        }

    }
    fetchComments()
}
