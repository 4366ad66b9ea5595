/*
 * Removes a comment's reaction by running awaitDeleteCommentReaction for the feed item and comment
 * under withTimeoutOrNull, so a wait longer than timeoutMs ends in FAILURE.
 */
package com.zenveria.seven.legacy.ui.screens.feeddetails

import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.usecases.CheckConnectivityUseCase
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class FeedDeleteCommentReactionUseCaseImpl(
    internal val apiCoordinator: ApiCoordinator,
    internal val connectivityUseCase: CheckConnectivityUseCase
) : FeedDeleteCommentReactionUseCase {

    /**
     * Any Result returned before timeoutMs passes through unchanged; for example, no completion
     * within 5000 ms gives FAILURE.
     */
    override suspend fun deleteCommentReaction(
        feedItemId: Long,
        commentId: Long,
        timeoutMs: Long
    ): FeedDeleteCommentReactionUseCase.Result =
        // null when the timeout elapsed
        withTimeoutOrNull(timeoutMs) { awaitDeleteCommentReaction(feedItemId, commentId) }
            ?: FeedDeleteCommentReactionUseCase.Result.FAILURE
}
