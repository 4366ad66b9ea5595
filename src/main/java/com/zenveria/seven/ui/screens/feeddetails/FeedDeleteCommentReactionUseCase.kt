/*
 * Contract for removing a reaction from a feed comment; it needs no reaction type and returns
 * SUCCESS or FAILURE.
 */
package com.zenveria.seven.ui.screens.feeddetails

interface FeedDeleteCommentReactionUseCase {
    suspend fun deleteCommentReaction(
        feedItemId: Long,
        commentId: Long,
        timeoutMs: Long = 5000L
    ): Result

    sealed class Result {
        data object SUCCESS : Result()
        data object FAILURE : Result()
    }
}
