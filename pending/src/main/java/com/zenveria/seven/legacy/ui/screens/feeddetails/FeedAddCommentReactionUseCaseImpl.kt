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
     * Unlike the activity-reaction use cases, no event-bus listener is registered here, so only
     * the callback bridge can resume the continuation. If it never does, the timeout cancels the
     * wait and FAILURE is returned. reaction.name sends the enum constant's name.
     */
    override suspend fun addCommentReaction(
        feedItemId: Long,
        commentId: Long,
        reaction: ROReactionType,
        timeoutMs: Long
    ): Result = withTimeoutOrNull(
        timeMillis = timeoutMs,
        block = {
            suspendCancellableCoroutine { continuation ->
                apiCoordinator.addFeedCommentReaction(
                    activityId = feedItemId,
                    eventId = commentId,
                    reactionType = reaction.name,
                    updatePrivacy = true,
                    callback = LegacyAddCommentReactionResultCallbackBridge(
                        useCase = this@FeedAddCommentReactionUseCaseImpl,
                        feedItemId = feedItemId,
                        commentId = commentId,
                        reaction = reaction,
                        continuation = continuation
                    )
                )
            }
        }
    ) ?: Result.FAILURE // null when the timeout elapsed
}
