package com.zenveria.seven.legacy.ui.screens.livesessionwaitingroom

import com.zenveria.seven.legacy.core.network.model.enums.ROReactionType
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROComment
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROFeedItem
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDeleteCommentReactionUseCase

/**
 * The reaction is removed from the local state before the network call and restored only if the
 * server delete fails.
 */
suspend fun LiveSessionWaitingRoomViewModel.deleteCommentReactionLambda(
    comment: ROComment,
    feedItem: ROFeedItem,
    previousReactionType: ROReactionType?
) {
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
                // With no previous reaction type there is nothing to restore, so the comment stays
                // without a reaction.
                addCommentReactionLocally(comment, previousReactionType)
        }
    }
}
