package com.zenveria.seven.legacy.ui.screens.feeddetails

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.ui.screens.feeddetails.GetFeedActivityUseCase
import com.zenveria.seven.ui.screens.feeddetails.GetFeedActivityUseCaseImpl
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Sends the "Get Single Activity" request to the API and subscribes to the response.
 * Returns a Result object describing the response.
 */
class GetSingleActivityLambda(
    private val useCase: GetFeedActivityUseCaseImpl,
    private val feedItemId: Long,
) {
    /**
     * Suspends until SingleActivityListener resumes with SUCCESS or FAILURE.
     */
    suspend operator fun invoke() = suspendCancellableCoroutine<GetFeedActivityUseCase.Result> { continuation ->
        val singleFeedActivityListener = SingleActivityListener(useCase, continuation)
        useCase.apiCoordinator.apiUiEventBus.apply {
            // The listener is registered before the command is sent, so an immediate response is
            // not missed.
            subscribeToEvents(singleFeedActivityListener, ApiEventType.FEED_ACTIVITY_SINGLE_ACQUIRED)

           // If this coroutine is canceled, unsubscribe from the event
           continuation.invokeOnCancellation {
               unsubscribeFromEvents(singleFeedActivityListener, ApiEventType.FEED_ACTIVITY_SINGLE_ACQUIRED)
           }
        }
        // Only sent after subscribing; cancellation alone does not stop this request.
        useCase.apiCoordinator.initCommand(
            SocialCoordinator.Command.FEED_GET_SINGLE_ACTIVITY,
            feedItemId,
        )
    }
}
