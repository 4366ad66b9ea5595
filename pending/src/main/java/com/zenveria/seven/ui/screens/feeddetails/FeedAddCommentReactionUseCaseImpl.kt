/*
 * Sends a request to add a reaction to a feed comment and suspends until the event bus reports it,
 * turning that callback into a SUCCESS or FAILURE result. The call checks connectivity, subscribes
 * a one-shot listener for FEED_COMMENT_REACTION_ADDED and registers cleanup for cancellation. Only
 * then does it send the command through the coordinator. Subscribing before sending means a reply
 * that arrives quickly is not missed.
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

class FeedAddCommentReactionUseCaseImpl(
    private val apiCoordinator: ApiCoordinator,
    private val checkConnectivityUseCase: CheckConnectivityUseCase
) : FeedAddCommentReactionUseCase {
    override suspend fun addCommentReaction(
        feedItemId: Long,
        commentId: Long,
        reaction: ROReactionType,
        timeoutMs: Long
    ): FeedAddCommentReactionUseCase.Result {
        // If timeoutMs passes first, withTimeoutOrNull cancels the wait and yields null, which the
        // elvis at the end maps to FAILURE. With the default 5000, an event at 6000 ms finds the
        // listener already removed.
        return withTimeoutOrNull(timeoutMs) {
            suspendCancellableCoroutine { continuation ->

                if (!checkConnectivityUseCase.hasConnectivity()) {
                    // With no connectivity, the command is not sent and nothing has been
                    // subscribed yet, so returning here leaves nothing to clean up.
                    continuation.resume(FeedAddCommentReactionUseCase.Result.FAILURE)
                    return@suspendCancellableCoroutine
                }

                val eventListener = object : ApiUiEventBus.FeedCommentReactionAddedListener {
                    override fun onCommentReactionAdded() {
                        // The callback carries no ids, so any FEED_COMMENT_REACTION_ADDED event
                        // resumes this call. Removing the listener first stops it from staying
                        // registered after that event.
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                            this,
                            ApiEventType.FEED_COMMENT_REACTION_ADDED
                        )
                        continuation.resume(FeedAddCommentReactionUseCase.Result.SUCCESS) // Resume with success
                    }
                }
                apiCoordinator.apiUiEventBus.subscribeToEvents(
                    eventListener,
                    ApiEventType.FEED_COMMENT_REACTION_ADDED
                )
                // This handler runs when the timeout or the caller cancels the continuation. It
                // removes the listener, which otherwise would only be removed by a delivered
                // event.
                continuation.invokeOnCancellation {
                    // Unsubscribe if the coroutine is cancelled
                    apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                        eventListener,
                        ApiEventType.FEED_COMMENT_REACTION_ADDED
                    )
                }

                // Initiate the API command
                apiCoordinator.initCommand(
                    SocialCoordinator.Command.FEED_ADD_COMMENT_REACTION,
                    feedItemId,
                    commentId,
                    reaction
                )
            }
        } ?: FeedAddCommentReactionUseCase.Result.FAILURE
    }
}
