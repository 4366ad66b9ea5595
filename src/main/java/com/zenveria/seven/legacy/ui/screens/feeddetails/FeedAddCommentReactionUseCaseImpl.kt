package com.zenveria.seven.legacy.ui.screens.feeddetails

import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.usecases.CheckConnectivityUseCase
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class FeedAddCommentReactionUseCaseImpl(
    internal val apiCoordinator: ApiCoordinator,
    internal val connectivityUseCase: CheckConnectivityUseCase
) : FeedAddCommentReactionUseCase {

    /**
     * If no reaction-added event arrives in time, the timeout cancels the wait and FAILURE is
     * returned.
     */
    override suspend fun addCommentReaction(
        feedItemId: Long,
        commentId: Long,
        reaction: ROReactionType,
        timeoutMs: Long
    ): FeedAddCommentReactionUseCase.Result =
        // null when the timeout elapsed
        withTimeoutOrNull(timeoutMs) { awaitAddCommentReaction(feedItemId, commentId, reaction) }
            ?: FeedAddCommentReactionUseCase.Result.FAILURE
}
