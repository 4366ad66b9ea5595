/*
 * Removes a reaction from a feed item in the same way. It checks connectivity, listens on the
 * event bus for a reaction-deleted event, sends the delete command, and suspends until that event
 * arrives or the time limit passes. Only the item id is sent, with no reaction type. A timeout or
 * no connectivity gives FAILURE.
 */
package com.zenveria.seven.ui.screens.feeddetails

import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.usecases.CheckConnectivityUseCase
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

class FeedActivityDeleteReactionUseCaseImpl(
    private val apiCoordinator: ApiCoordinator,
    private val checkConnectivityUseCase: CheckConnectivityUseCase
) :
    FeedActivityDeleteReactionUseCase {

    override suspend fun deleteReaction(
        feedItemId: Long,
        timeoutMs: Long
    ): FeedActivityDeleteReactionUseCase.Result {
        return withTimeoutOrNull(timeoutMs) {
            suspendCancellableCoroutine { continuation ->
                if (!checkConnectivityUseCase.hasConnectivity()) {
                    continuation.resume(FeedActivityDeleteReactionUseCase.Result.FAILURE)
                    return@suspendCancellableCoroutine
                }
                val listener = object :
                    ApiUiEventBus.FeedActivityReactionDeletedListener {
                    override fun onReactionDeleted() {
                        // Removing itself first means a later reaction-deleted event does not
                        // reach this continuation after it has resumed.
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                            this,
                            ApiEventType.FEED_ACTIVITY_REACTION_DELETED
                        )
                        continuation.resume(FeedActivityDeleteReactionUseCase.Result.SUCCESS)
                    }
                }
                apiCoordinator.apiUiEventBus.subscribeToEvents(
                    listener,
                    ApiEventType.FEED_ACTIVITY_REACTION_DELETED
                )
                // On timeout, withTimeoutOrNull cancels this continuation, and this handler drops
                // the listener so it does not outlive the call.
                continuation.invokeOnCancellation {
                    apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                        listener,
                        ApiEventType.FEED_ACTIVITY_REACTION_DELETED
                    )
                }
                // The command is sent last, after the listener and cancellation handler are both
                // in place.
                apiCoordinator.initCommand(SocialCoordinator.Command.FEED_DELETE_REACTION, feedItemId)
            }
        } ?: FeedActivityDeleteReactionUseCase.Result.FAILURE
    }
}
