/*
 * Deletes a feed comment through the injected ApiCoordinator and gives up after a caller-chosen
 * timeout.
 */
package com.zenveria.seven.legacy.ui.screens.feeddetails

import com.zenveria.seven.service.api.ApiCoordinator
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class FeedDeleteCommentUseCaseImpl(
    internal val apiCoordinator: ApiCoordinator
) : FeedDeleteCommentUseCase {
    override suspend fun deleteComment(
        activityId: Long,
        commentId: Long,
        timeoutMs: Long
    ): FeedDeleteCommentUseCase.Result =
        withTimeoutOrNull(timeoutMs) { awaitDeleteComment(activityId, commentId) }
            ?: FeedDeleteCommentUseCase.Result.FAILURE
}
