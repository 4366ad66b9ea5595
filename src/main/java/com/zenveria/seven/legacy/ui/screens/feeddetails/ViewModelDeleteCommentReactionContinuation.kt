/*
 * Removes a comment reaction locally, then asks the server. If that fails, it shows an error and
 * restores the previous reaction when one existed.
 */
package com.zenveria.seven.legacy.ui.screens.feeddetails

import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.objects.ROComment

suspend fun FeedDetailsViewModel.deleteCommentReactionAndRollback(
    item: ROComment,
    activityId : Long,
    oldReactionType: ROReactionType?
) {
    deleteCommentReactionLocally(item)
    val result = deleteCommentReactionUseCase.deleteCommentReaction(
        feedItemId = activityId,
        commentId = item.id
    )
    when (result) {
        FeedDeleteCommentReactionUseCase.Result.SUCCESS -> {
            // Do nothing
        }

        FeedDeleteCommentReactionUseCase.Result.FAILURE -> {
            // The same "not added" message is shown for a failed deletion.
            showReactionFailed.showReactionNotAdded()
            // Undo local data change
            if (oldReactionType != null) {
                // When oldReactionType is null, nothing is restored, since the comment had no
                // reaction to bring back.
                addCommentReactionLocally(
                    comment = item,
                    type = oldReactionType
                )
            }
        }
    }
}
