package com.zenveria.seven.legacy.ui.screens.feeddetails

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.ui.screens.feeddetails.FeedSendCommentUseCase
import com.zenveria.seven.ui.screens.feeddetails.FeedSendCommentUseCaseImpl
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Sends the "Add Comment" request to the API and subscribes to the response.
 * Returns a Result object describing the response.
 */
class AddCommentLambda(
    private val useCase: FeedSendCommentUseCaseImpl,
    private val feedItemId: Long,
    private val text: String,
    private val replyToCommentId: Long?
) {
    /**
     * Suspends until AddCommentListener resumes with SUCCESS or FAILURE. A null replyToCommentId
     * is passed through unchanged.
     */
    suspend operator fun invoke() = suspendCancellableCoroutine<FeedSendCommentUseCase.Result> { continuation ->
        val feedAddCommentListener = AddCommentListener(useCase, continuation)

        // subscribe to API events
        useCase.apiCoordinator.apiUiEventBus.apply {
            // The listener is registered before initCommand, so a response that arrives at once is
            // not missed.
            subscribeToEvents(feedAddCommentListener, ApiEventType.FEED_COMMENT_ADDED)

            // If this coroutine is canceled, unsubscribe from the event
            continuation.invokeOnCancellation {
                // Removing the listener on cancellation keeps a late response from resuming a
                // cancelled continuation.
                unsubscribeFromEvents(feedAddCommentListener, ApiEventType.FEED_COMMENT_ADDED)
            }
        }

        // send the API request
        useCase.apiCoordinator.initCommand(
            SocialCoordinator.Command.FEED_ADD_COMMENT,
            feedItemId,
            text,
            replyToCommentId
        )
    }
}
