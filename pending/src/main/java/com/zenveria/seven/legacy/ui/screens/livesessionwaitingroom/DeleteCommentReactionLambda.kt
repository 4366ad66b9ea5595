/*
 * Removes a comment reaction optimistically: the local state changes first, then the server delete
 * runs, and a failure shows an error and puts the earlier reaction back.
 */
package com.zenveria.seven.legacy.ui.screens.livesessionwaitingroom

import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDeleteCommentReactionUseCase
import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomViewModel

suspend fun LiveSessionWaitingRoomViewModel.deleteCommentReactionLambda(
    comment: ROComment,
    feedItem: ROFeedItem,
    previousReactionType: ROReactionType?
) {
    // Done before the network call so the reaction disappears at once; the FAILURE branch below
    // undoes it.
    deleteCommentReactionLocally(comment)
    when (feedDeleteCommentReactionUseCase.deleteCommentReaction(feedItem.id, comment.id)) {
        FeedDeleteCommentReactionUseCase.Result.SUCCESS -> {
            //Nothing to do, all previous handled
        }
        FeedDeleteCommentReactionUseCase.Result.FAILURE -> {
            //Show reaction failure
            showReactionFailed.showReactionNotAdded()
            //Revert locally
            if (previousReactionType != null)
                addCommentReactionLocally(comment, previousReactionType)
        }
    }
}
