package com.zenveria.seven.legacy.ui.screens.feeddetails

import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.ui.screens.feeddetails.GetFeedActivityUseCase
import com.zenveria.seven.ui.screens.feeddetails.GetFeedActivityUseCaseImpl
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Sends the "Get LiveSession Activity" request to the API and subscribes to the response.
 * Returns a Result object describing the response.
 */
class GetLiveSessionActivityLambda(
    private val useCase: GetFeedActivityUseCaseImpl,
    private val resourceId: Long,
) {
    /**
     * Uses LiveSessionActivityListener but resumes with the same GetFeedActivityUseCase.Result
     * type as GetSingleActivityLambda.
     */
    suspend operator fun invoke() = suspendCancellableCoroutine<GetFeedActivityUseCase.Result> { continuation ->
        val singleFeedActivityListener = LiveSessionActivityListener(useCase, continuation)
        useCase.apiCoordinator.apiUiEventBus.apply {
            // Listens on FEED_ACTIVITY_SINGLE_ACQUIRED, the same event GetSingleActivityLambda
            // uses, and is registered before the command is sent.
            subscribeToEvents(singleFeedActivityListener, ApiEventType.FEED_ACTIVITY_SINGLE_ACQUIRED)

           // If this coroutine is canceled, unsubscribe from the event
           continuation.invokeOnCancellation {
               unsubscribeFromEvents(singleFeedActivityListener, ApiEventType.FEED_ACTIVITY_SINGLE_ACQUIRED)
           }
        }
        // The activity is looked up by resourceId together with LIVE_SESSION, not by a feed item
        // id.
        useCase.apiCoordinator.initCommand(
            SocialCoordinator.Command.GET_FEED_ACTIVITY_FOR_RESOURCE,
            resourceId,
            ROActivityType.LIVE_SESSION
        )
    }
}
