/*
 * Sends a feed comment through the API coordinator and turns the event-bus reply into a suspend
 * result. A one-shot FEED_COMMENT_ADDED listener is subscribed before the FEED_ADD_COMMENT command
 * goes out, and it removes itself on its first callback or on cancellation. The wait is bounded by
 * timeoutMs.
 */
package com.zenveria.seven.ui.screens.feeddetails

import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class FeedSendCommentUseCaseImpl(
    internal val apiCoordinator: ApiCoordinator
) : FeedSendCommentUseCase {

    override suspend fun sendComment(
        text: String,
        itemId: Long,
        parentCommentId: Long?,
        timeoutMs: Long
    ): FeedSendCommentUseCase.Result {
        // On timeout withTimeoutOrNull cancels the wait and yields null, which the trailing elvis
        // maps to FAILURE; with timeoutMs of 0 it returns FAILURE without running the block, so no
        // command is sent.
        return withTimeoutOrNull(timeoutMs) {
            // Waits for the FEED_COMMENT_ADDED event answering the command sent below
            suspendCancellableCoroutine<FeedSendCommentUseCase.Result> { continuation ->
                val listener = object : ApiUiEventBus.FeedAddCommentListener {
                    override fun onCommentAdded(comment: ROComment?, error: Long?) {
                        // Removing the listener on its first callback keeps it one-shot, so a
                        // later event cannot resume the continuation twice.
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                            this,
                            ApiEventType.FEED_COMMENT_ADDED
                        )
                        // A null comment yields FAILURE whatever error holds.
                        comment?.let { foundComment ->
                            continuation.resume(FeedSendCommentUseCase.Result.SUCCESS(foundComment))
                        } ?: continuation.resume(FeedSendCommentUseCase.Result.FAILURE)
                    }
                }

                // Subscribing before sending the command means an immediate reply is not missed.
                apiCoordinator.apiUiEventBus.subscribeToEvents(
                    listener,
                    ApiEventType.FEED_COMMENT_ADDED
                )

                // Runs on timeout or caller cancellation, dropping the listener when no reply
                // came.
                continuation.invokeOnCancellation {
                    apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                        listener,
                        ApiEventType.FEED_COMMENT_ADDED
                    )
                }

                apiCoordinator.initCommand(
                    SocialCoordinator.Command.FEED_ADD_COMMENT,
                    itemId,
                    text,
                    parentCommentId
                )
            }
        } ?: FeedSendCommentUseCase.Result.FAILURE
    }
}
