/*
 * Turns a callback-based reaction fetch into one suspending call. It subscribes a one-shot
 * listener to the event bus, sends the fetch command, and waits for the first
 * FEED_REACTIONS_ACQUIRED event. The listener is removed on its first callback or on cancellation,
 * and a timeout yields FAILURE.
 */
package com.zenveria.seven.ui.screens.friendsfollowingfollowers

import com.zenveria.seven.model.data.remotemodel.objects.ROReaction
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

class GetReactionsForActivityUseCaseImpl(
    internal val apiCoordinator: ApiCoordinator
) : GetReactionsForActivityUseCase {

    override suspend fun getReactionsForActivity(
        activityId: Long,
        timeoutMs: Long
    ): GetReactionsForActivityUseCase.Result {
        // withTimeoutOrNull returns null if timeoutMs passes first, and that null falls through to
        // FAILURE at the return.
        val result = withTimeoutOrNull(timeoutMs) {
            suspendCancellableCoroutine<GetReactionsForActivityUseCase.Result?> { cont ->
                lateinit var listener: ApiUiEventBus.FeedReactionListener
                // lateinit lets the listener refer to itself, so it can unsubscribe from inside
                // its own callback.
                listener = object : ApiUiEventBus.FeedReactionListener {
                    override fun onFeedReactionsAcquired(feedReactions: List<ROReaction>?) {
                        // Always unsubscribe on first callback
                        apiCoordinator.apiUiEventBus
                            .unsubscribeFromEvents(listener, ApiEventType.FEED_REACTIONS_ACQUIRED)
                        // A null list from the bus is reported as FAILURE, while an empty list is
                        // still SUCCESS.
                        if (feedReactions != null) {
                            cont.resume(GetReactionsForActivityUseCase.Result.SUCCESS(feedReactions))
                        } else {
                            cont.resume(GetReactionsForActivityUseCase.Result.FAILURE)
                        }
                    }
                }

                // Subscribing before initCommand means a response that arrives at once is not
                // missed.
                apiCoordinator.apiUiEventBus
                    .subscribeToEvents(listener, ApiEventType.FEED_REACTIONS_ACQUIRED)

                // On timeout the coroutine is cancelled, so this removes a listener that never
                // fired.
                cont.invokeOnCancellation {
                    apiCoordinator.apiUiEventBus
                        .unsubscribeFromEvents(listener, ApiEventType.FEED_REACTIONS_ACQUIRED)
                }

                apiCoordinator.initCommand(
                    SocialCoordinator.Command.FEED_GET_REACTIONS,
                    activityId
                )
            }
        }
        return result ?: GetReactionsForActivityUseCase.Result.FAILURE
    }
}
