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
    ): FeedDeleteCommentUseCase.Result {
        // A null result from withTimeoutOrNull is reported as FAILURE, so callers only ever get
        // SUCCESS or FAILURE.
        return withTimeoutOrNull(timeoutMs) {
            // Each callback resumes the continuation; a second resume throws
            // IllegalStateException, so only one callback may fire, once.
            suspendCoroutine<FeedDeleteCommentUseCase.Result> { continuation ->
                apiCoordinator.deleteComment(object : ApiResponseListener<None> {
                    override fun onFailure(error: PRError) {
                        continuation.resume(FeedDeleteCommentUseCase.Result.FAILURE)
                    }

                    override fun onSuccess(response: None) {
                        continuation.resume(FeedDeleteCommentUseCase.Result.SUCCESS)
                    }
                }, activityId, commentId)
            }
        } ?: FeedDeleteCommentUseCase.Result.FAILURE
    }
}
