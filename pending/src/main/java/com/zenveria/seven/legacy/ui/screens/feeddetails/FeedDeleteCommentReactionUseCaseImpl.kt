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
     * No event-bus listener is involved here. The callback bridge alone resumes the continuation,
     * and otherwise the timeout yields FAILURE. The return type is spelled out because this class
     * has no bare Result in scope.
     */
    override suspend fun deleteCommentReaction(
        feedItemId: Long,
        commentId: Long,
        timeoutMs: Long
    ): FeedDeleteCommentReactionUseCase.Result = withTimeoutOrNull(
        timeMillis = timeoutMs,
        block = {
            suspendCancellableCoroutine { continuation ->
                apiCoordinator.deleteFeedCommentReaction(
                    activityId = feedItemId,
                    eventId = commentId,
                    updatePrivacy = true,
                    callback = LegacyDeleteCommentReactionResultCallbackBridge(
                        useCase = this@FeedDeleteCommentReactionUseCaseImpl,
                        feedItemId = feedItemId,
                        commentId = commentId,
                        continuation = continuation
                    )
                )
            }
        }
    ) ?: FeedDeleteCommentReactionUseCase.Result.FAILURE // null when the timeout elapsed
}
