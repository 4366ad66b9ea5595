/*
 * Records a comment the server accepted by raising the item's comment count, storing a local
 * comment change and rebuilding the feed item from local changes.
 */
package com.zenveria.seven.legacy.ui.screens.feeddetails

import com.zenveria.seven.legacy.core.database.entity.CommentChange
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.ui.screens.feeddetails.FeedSendCommentUseCase

class SaveSentCommentCoroutine(
    val viewModel: FeedDetailsViewModel,
    val feedItem: ROFeedItem,
    val success: FeedSendCommentUseCase.Result.SUCCESS,
    val commentTime: Long) {

    fun run() {
        // apply changes the passed feedItem itself, so the caller's object also sees the
        // incremented count.
        viewModel.activityChangeManager.createOrUpdate(
            feedItem.apply { numberOfComments += 1 }
        )
        // If createCommentChange returns null, nothing is saved, but the refresh below still runs.
        viewModel.commentChangeManager.createCommentChange(success.feedComment, commentTime)?.let { commentChange: CommentChange ->
            viewModel.commentChangeManager.saveCommentChange(commentChange)
        }
        viewModel.updateFeedItemFromLocalChanges()
    }
}
