package com.zenveria.seven.legacy.ui.screens.feeddetails

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.ui.screens.feeddetails.FeedCommentsListener
import com.zenveria.seven.ui.screens.feeddetails.GetFeedCommentsUseCase
import com.zenveria.seven.ui.screens.feeddetails.GetFeedCommentsUseCaseImpl
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Sends the "Get comments" request to the API and suspends until the response comes.
 * Returns a Result object describing the response.
 */
class GetCommentsLambda(
    private val useCase: GetFeedCommentsUseCaseImpl,
    private val feedItemId: Long
) {
    /**
     * The result type is nullable, unlike the other lambdas, so callers must handle null as well
     * as the Result cases.
     */
    suspend operator fun invoke() = suspendCancellableCoroutine<GetFeedCommentsUseCase.Result?> { continuation ->
        val feedCommentsListener = FeedCommentsListener(useCase, continuation)

        // subscribe to API events
        useCase.apiCoordinator.apiUiEventBus.apply {
            // The listener is registered before FEED_GET_COMMENTS is sent, so an immediate
            // response is not missed.
            subscribeToEvents(feedCommentsListener, ApiEventType.FEED_COMMENTS_ACQUIRED)

            // if this coroutine is canceled, unsubscribe from the event
            continuation.invokeOnCancellation {
                unsubscribeFromEvents(feedCommentsListener, ApiEventType.FEED_COMMENTS_ACQUIRED)
            }
        }

        // send the API request
        useCase.apiCoordinator.initCommand(
            SocialCoordinator.Command.FEED_GET_COMMENTS,
            feedItemId
        )
    }
}
