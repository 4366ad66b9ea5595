/*
 * Adds a reaction to a feed item by sending a social command through the API coordinator, then
 * suspending until the event bus reports that a reaction was added or the time limit runs out. An
 * anonymous bus listener turns the event callback into a coroutine result. It removes itself on
 * success, and the cancellation handler removes it on timeout. Missing connectivity, or no event
 * in time, gives FAILURE.
 */
package com.zenveria.seven.ui.screens.feeddetails

import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.usecases.CheckConnectivityUseCase
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

class FeedActivityAddReactionUseCaseImpl(
    private val apiCoordinator: ApiCoordinator,
    private val checkConnectivityUseCase: CheckConnectivityUseCase
) :
    FeedActivityAddReactionUseCase {

    override suspend fun addReaction(
        feedItemId: Long,
        reaction: ROReactionType,
        timeoutMs: Long
    ): FeedActivityAddReactionUseCase.Result {
        // With the default 5000 ms, if no event arrives within five seconds the inner block is
        // cancelled, yields null, and the elvis below maps it to FAILURE.
        return withTimeoutOrNull(timeoutMs) {
            suspendCancellableCoroutine { continuation ->
                if (!checkConnectivityUseCase.hasConnectivity()) {
                    // This path returns before subscribing, so there is no listener or
                    // cancellation handler to clean up.
                    continuation.resume(FeedActivityAddReactionUseCase.Result.FAILURE)
                    return@suspendCancellableCoroutine
                }
                val listener = object :
                    ApiUiEventBus.FeedActivityReactionAddedListener {
                    override fun onReactionAdded() {
                        // The listener unsubscribes before resuming, so a later reaction-added
                        // event cannot reach this already finished continuation.
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                            this,
                            ApiEventType.FEED_ACTIVITY_REACTION_ADDED
                        )
                        continuation.resume(FeedActivityAddReactionUseCase.Result.SUCCESS)
                    }
                }
                // The listener is subscribed before the command is sent, so an event raised while
                // the command runs is not missed.
                apiCoordinator.apiUiEventBus.subscribeToEvents(
                    listener,
                    ApiEventType.FEED_ACTIVITY_REACTION_ADDED
                )
                continuation.invokeOnCancellation {
                    apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                        listener,
                        ApiEventType.FEED_ACTIVITY_REACTION_ADDED
                    )
                }
                apiCoordinator.initCommand(
                    SocialCoordinator.Command.FEED_ADD_REACTION,
                    feedItemId, reaction
                )
            }
        } ?: FeedActivityAddReactionUseCase.Result.FAILURE
    }
}
