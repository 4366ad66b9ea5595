/*
 * Turns the callback-based comment request into a suspending call. It registers a one-shot
 * listener, asks the coordinator to fetch comments for the feed, and suspends until the listener
 * resumes it or the timeout ends the wait.
 */
package com.zenveria.seven.ui.screens.feeddetails

import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class GetFeedCommentsUseCaseImpl(
    internal val apiCoordinator: ApiCoordinator
) : GetFeedCommentsUseCase {

    override suspend fun getFeedComments(feedId: Long, timeoutMs: Long): GetFeedCommentsUseCase.Result {
        // On timeout the inner block is cancelled and null is returned. The null becomes FAILURE,
        // the same result as a null comment list.
        return withTimeoutOrNull(timeoutMs) {
            suspendCancellableCoroutine<GetFeedCommentsUseCase.Result> { continuation ->
                val callback = FeedCommentsListener(this@GetFeedCommentsUseCaseImpl, continuation)

                // Subscribe before sending the command so an event raised during initCommand still
                // reaches the listener.
                apiCoordinator.apiUiEventBus.subscribeToEvents(callback, ApiEventType.FEED_COMMENTS_ACQUIRED)

                continuation.invokeOnCancellation(FeedCommentsCancelHandler(this@GetFeedCommentsUseCaseImpl, callback))

                apiCoordinator.initCommand(
                    SocialCoordinator.Command.FEED_GET_COMMENTS,
                    feedId
                )
            }
        } ?: GetFeedCommentsUseCase.Result.FAILURE
    }
}
