/*
 * Wraps event-bus comment deletion as a suspending call: it subscribes a one-shot listener, issues
 * the delete command, then waits for the deleted event (SUCCESS) or the timeout (FAILURE).
 */
package com.zenveria.seven.ui.screens.feeddetails

import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class FeedDeleteCommentUseCaseImpl(
    private val apiCoordinator: ApiCoordinator,
) : FeedDeleteCommentUseCase {

    override suspend fun deleteComment(activityId: Long, commentId: Long, timeoutMs: Long): FeedDeleteCommentUseCase.Result {
        // When the timeout expires, the block is cancelled and returns null, which maps to FAILURE
        // below; for example, timeoutMs 5000 with no event gives FAILURE after five seconds.
        return withTimeoutOrNull(timeoutMs) {
            suspendCancellableCoroutine { cont ->
                val listener = object : ApiUiEventBus.FeedDeleteCommentListener {
                    override fun onCommentDeleted() {
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(this, ApiEventType.FEED_COMMENT_DELETED)
                        cont.resume(FeedDeleteCommentUseCase.Result.SUCCESS)
                    }
                }

                // The listener is subscribed before initCommand, so an event raised during the
                // command cannot be missed.
                apiCoordinator.apiUiEventBus.subscribeToEvents(listener, ApiEventType.FEED_COMMENT_DELETED)
                // Removes the listener when the timeout cancels the wait.
                cont.invokeOnCancellation {
                    apiCoordinator.apiUiEventBus.unsubscribeFromEvents(listener, ApiEventType.FEED_COMMENT_DELETED)
                }

                apiCoordinator.initCommand(SocialCoordinator.Command.FEED_DELETE_COMMENT, activityId, commentId)
            }
        } ?: FeedDeleteCommentUseCase.Result.FAILURE
    }
}
