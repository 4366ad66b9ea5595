/*
 * Contract for adding a reaction to one comment of a feed item, identified by both IDs, with a
 * 5000 ms default timeout.
 */
package com.zenveria.seven.legacy.ui.screens.feeddetails

import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType

interface FeedAddCommentReactionUseCase {

    suspend fun addCommentReaction(
        feedItemId: Long,
        commentId: Long,
        reaction: ROReactionType,
        timeoutMs: Long = 5000
    ): Result

    sealed class Result {
        object SUCCESS : Result()
        object FAILURE : Result()
    }
}
