/*
 * Sends a comment through the use case and updates the waiting room state. On failure the comment
 * state becomes ERROR. On success the sent comment is merged into the current Chat state, the list
 * scrolls and focus clears, success and analytics are reported, and the comment state goes back to
 * INITIAL. When the view state is not a Chat, only the INITIAL reset happens.
 */
package com.zenveria.seven.legacy.ui.screens.livesessionwaitingroom

import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.ui.screens.feeddetails.FeedSendCommentUseCase
import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomViewModel
import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomViewState
import com.zenveria.seven.util.AnalyticsHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LiveSessionWaitingRoomViewModel.sendLiveComment(comment: String,feedItem: ROFeedItem, parentCommentId: Long?,): Unit {
    val sendingResult: FeedSendCommentUseCase.Result = feedSendCommentUseCase.sendComment(
        comment = comment,
        sourceId = feedItem.id,
        parentId = parentCommentId
    )
    when (sendingResult) {
        FeedSendCommentUseCase.Result.FAILURE -> mutableCommentViewState.postValue(LiveSessionWaitingRoomViewModel.CommentViewState.ERROR)
        is FeedSendCommentUseCase.Result.SUCCESS -> {
            // The safe cast yields null both when no state is set and when the state is some other
            // kind.
            val chat: LiveSessionWaitingRoomViewState.Chat? = liveSessionWaitingRoomViewState.value as? LiveSessionWaitingRoomViewState.Chat
            if (chat != null) {
                val updatedComments = ArrayList<ROComment>() + chat.comments.toMutableList()

                // distinctBy keeps the first entry for each id, so a comment already in the list
                // wins over the sent one. For example, ids [1, 2] plus sent id 2 stay [1, 2],
                // while sent id 3 gives [1, 2, 3].
                val updatedComments2 = (updatedComments + sendingResult.feedComment).distinctBy {it.id} //remove duplicates

                // postValue can be called from any thread; preChat is replaced by a list holding
                // only the just-sent comment.
                mutableLiveSessionWaitingRoomViewState.postValue(
                    chat.copy(
                        comments = updatedComments2,
                        preChat = listOf(sendingResult.feedComment)
                    )
                )

                // The scroll and the success callback below are run on the main dispatcher.
                withContext(Dispatchers.Main) {
                    triggerScrollDownWithDelay(vm = this@sendLiveComment)
                }
                this.onCommentBoxFocusListener.clearFocus()
                withContext(Dispatchers.Main) {
                    sendResultSuccess(
                        feedItem = feedItem,
                        sendingResult = sendingResult,
                    )
                }
                AnalyticsHandler.commentAdded(feedItem, null)
                mutableCommentViewState.postValue(LiveSessionWaitingRoomViewModel.CommentViewState.INITIAL)
            } else {
                mutableCommentViewState.postValue(LiveSessionWaitingRoomViewModel.CommentViewState.INITIAL)
                return
            }

        }
    }
}
