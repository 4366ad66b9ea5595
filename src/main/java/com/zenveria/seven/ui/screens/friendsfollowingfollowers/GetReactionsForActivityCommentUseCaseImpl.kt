/*
 * Wraps the callback-driven request for a comment's reactions as one suspending call bounded by
 * timeoutMs. The listener is subscribed to FEED_REACTIONS_ACQUIRED and the cancellation cleanup is
 * registered before FEED_GET_COMMENT_REACTIONS is sent with the activity and comment ids, so the
 * reply has a receiver waiting. Whichever comes first, the event or the timeout, ends the wait and
 * removes the listener.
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

class GetReactionsForActivityCommentUseCaseImpl(
    private val apiCoordinator: ApiCoordinator
) : GetReactionsForActivityCommentUseCase {
        override suspend fun getReactionsForActivityComment(
            activityId: Long,
            commentId: Long,
            timeoutMs: Long
        ): GetReactionsForActivityCommentUseCase.Result {
            // A null result from an expired timeout becomes FAILURE through the trailing elvis, so
            // callers cannot tell a timeout from a null reply. A non-positive timeoutMs returns
            // FAILURE at once without sending the command.
            return withTimeoutOrNull(timeoutMs) {
                suspendCancellableCoroutine { cont ->
                    // Define a listener
                    val listener = object : ApiUiEventBus.FeedReactionListener {
                        // Only a null list means FAILURE, so an empty list of reactions is still
                        // SUCCESS.
                        override fun onFeedReactionsAcquired(feedReactions: List<ROReaction>?) {
                            if (feedReactions != null) {
                                apiCoordinator.apiUiEventBus.unsubscribeFromEvents(this, ApiEventType.FEED_REACTIONS_ACQUIRED)
                                cont.resume(GetReactionsForActivityCommentUseCase.Result.SUCCESS(feedReactions))
                            } else {
                                apiCoordinator.apiUiEventBus.unsubscribeFromEvents(this, ApiEventType.FEED_REACTIONS_ACQUIRED)
                                cont.resume(GetReactionsForActivityCommentUseCase.Result.FAILURE)
                            }
                        }
                    }

                    // Subscribe to the event bus
                    apiCoordinator.apiUiEventBus.subscribeToEvents(listener, ApiEventType.FEED_REACTIONS_ACQUIRED)

                    // If the coroutine is cancelled (e.g. by a timeout),
                    // we unsubscribe the listener
                    cont.invokeOnCancellation {
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(listener, ApiEventType.FEED_REACTIONS_ACQUIRED)
                    }
                    // This is sent last, after the subscription and cleanup are in place, and
                    // activityId and commentId pass through unchanged.
                    apiCoordinator.initCommand(SocialCoordinator.Command.FEED_GET_COMMENT_REACTIONS, activityId, commentId)
                }
            } ?: GetReactionsForActivityCommentUseCase.Result.FAILURE
        }
}
