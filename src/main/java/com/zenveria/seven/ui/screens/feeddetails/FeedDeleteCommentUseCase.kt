/*
 * Contract for deleting a comment with a bounded wait; callers who omit timeoutMs wait 5000 ms.
 */
package com.zenveria.seven.ui.screens.feeddetails

interface FeedDeleteCommentUseCase {

    sealed class Result {
        object SUCCESS: Result()
        object FAILURE: Result()
    }

    suspend fun deleteComment(activityId: Long,
                              commentId: Long,
                              timeoutMs: Long = 5000L): Result
}
