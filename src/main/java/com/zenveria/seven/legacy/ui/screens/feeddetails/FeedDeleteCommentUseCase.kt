/*
 * Contract for deleting one comment from an activity, with a 5000 ms default timeout and a SUCCESS
 * or FAILURE result.
 */
package com.zenveria.seven.legacy.ui.screens.feeddetails

interface FeedDeleteCommentUseCase {

    suspend fun deleteComment(
        activityId: Long,
        commentId: Long,
        timeoutMs: Long = 5000
    ): Result

    sealed class Result {
        object SUCCESS : Result()
        object FAILURE : Result()
    }
}
