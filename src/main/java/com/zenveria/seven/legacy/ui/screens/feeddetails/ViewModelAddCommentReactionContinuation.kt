/*
 * Sets a comment reaction optimistically and restores the previous state if the server call fails.
 * The local change is applied first, so the UI updates before the suspending use case returns.
 */
package com.zenveria.seven.legacy.ui.screens.feeddetails

import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.objects.ROComment

suspend fun FeedDetailsViewModel.addCommentReactionAndRollback(
    item: ROComment,
    roReactionType: ROReactionType,
    activityId : Long,
    oldReactionType: ROReactionType?
) {
    // The local state changes before the request, so a failure must undo it below.
    addCommentReactionLocally(item, roReactionType)
    val result = addCommentReactionUseCase.addCommentReaction(
        feedItemId = activityId,
        commentId = item.id,
        reaction = roReactionType
    )

    when (result) {
        FeedAddCommentReactionUseCase.Result.SUCCESS -> {
            // Do nothing
        }

        FeedAddCommentReactionUseCase.Result.FAILURE -> {
            // Undo example: if the user switches from reaction A to B and the call fails, A is
            // applied again. If there was no previous reaction, the new one is removed.
            showReactionFailed.showReactionNotAdded()

            // Undo local data change
            if (oldReactionType != null) {
                addCommentReactionLocally(
                    comment = item,
                    type = oldReactionType
                )
            } else {
                deleteCommentReactionLocally(item)
            }
        }
    }
}
