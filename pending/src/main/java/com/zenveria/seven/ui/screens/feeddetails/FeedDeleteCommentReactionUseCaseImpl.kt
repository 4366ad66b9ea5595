/*
 * Sends a request to remove the caller's reaction from a feed comment and waits for the bus to
 * confirm it, mapping the outcome to SUCCESS or FAILURE. Control passes through a connectivity
 * check, a one-shot listener for FEED_COMMENT_REACTION_DELETED, a cancellation hook and then the
 * coordinator command. This order lets the confirmation be caught even when it comes back at once.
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

class FeedDeleteCommentReactionUseCaseImpl(
    private val apiCoordinator: ApiCoordinator,
    private val checkConnectivityUseCase: CheckConnectivityUseCase
) : FeedDeleteCommentReactionUseCase {
    override suspend fun deleteCommentReaction(
        feedItemId: Long,
        commentId: Long,
        timeoutMs: Long
    ): FeedDeleteCommentReactionUseCase.Result {
        // A null from withTimeoutOrNull means the timeout fired before confirmation. The elvis
        // below turns that into FAILURE, for example after 5000 ms with the default.
        return withTimeoutOrNull(timeoutMs) {
            suspendCancellableCoroutine { continuation ->

                if (!checkConnectivityUseCase.hasConnectivity()) {
                    // When offline, this returns before any subscription or command, so the bus is
                    // left untouched.
                    continuation.resume(FeedDeleteCommentReactionUseCase.Result.FAILURE)
                    return@suspendCancellableCoroutine
                }

                val eventListener = object : ApiUiEventBus.FeedCommentReactionDeletedListener {
                    override fun onCommentReactionDeleted() {
                        // Any FEED_COMMENT_REACTION_DELETED event counts, since the callback has
                        // no ids to compare with feedItemId or commentId. The listener unregisters
                        // itself before resuming.
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                            this,
                            ApiEventType.FEED_COMMENT_REACTION_DELETED
                        )
                        continuation.resume(FeedDeleteCommentReactionUseCase.Result.SUCCESS) // Resume with success
                    }
                }
                apiCoordinator.apiUiEventBus.subscribeToEvents(
                    eventListener,
                    ApiEventType.FEED_COMMENT_REACTION_DELETED
                )
                // This hook fires when the wait is cancelled, including by the timeout, and
                // removes the listener that no event removed.
                continuation.invokeOnCancellation {
                    // Unsubscribe if the coroutine is cancelled
                    apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                        eventListener,
                        ApiEventType.FEED_COMMENT_REACTION_DELETED
                    )
                }

                // Initiate the API command
                apiCoordinator.initCommand(
                    SocialCoordinator.Command.FEED_DELETE_COMMENT_REACTION,
                    feedItemId,
                    commentId
                )
            }
        } ?: FeedDeleteCommentReactionUseCase.Result.FAILURE
    }
}
