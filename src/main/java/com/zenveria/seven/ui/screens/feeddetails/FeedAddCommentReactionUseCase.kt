/*
 * Contract for adding a reaction to a feed comment; every outcome comes back as SUCCESS or
 * FAILURE.
 */
package com.zenveria.seven.ui.screens.feeddetails

import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType

interface FeedAddCommentReactionUseCase {
    suspend fun addCommentReaction(
        feedItemId: Long,
        commentId: Long,
        reaction: ROReactionType,
        timeoutMs: Long = 5000L
    ): Result

    /**
     * Timeouts and missing connectivity both appear as FAILURE.
     */
    sealed class Result {
        object SUCCESS : Result()
        object FAILURE : Result()
    }
}
