/*
 * Contract for removing the reaction on one comment of a feed item, with a 5000 ms default
 * timeout.
 */
package com.zenveria.seven.legacy.ui.screens.feeddetails

interface FeedDeleteCommentReactionUseCase {

    suspend fun deleteCommentReaction(
        feedItemId: Long,
        commentId: Long,
        timeoutMs: Long = 5000
    ): Result

    sealed class Result {
        data object SUCCESS : Result()
        data object FAILURE : Result()
    }
}
