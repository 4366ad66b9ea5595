/*
 * Turns the callback-based event bus into suspending calls that each fetch one feed activity. Each
 * method registers a one-shot listener for FEED_ACTIVITY_SINGLE_ACQUIRED, sends a command through
 * the coordinator, then suspends until the listener resumes it or the timeout expires. Both
 * methods use the coordinator's shared event bus and differ only in the command and its arguments.
 * A received item yields SUCCESS, while a null item or a timeout yields FAILURE.
 */
package com.zenveria.seven.ui.screens.feeddetails

import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class GetFeedActivityUseCaseImpl(
    internal val apiCoordinator: ApiCoordinator
) : GetFeedActivityUseCase {

    /**
     * Example: with timeoutMs 5000 and no event within 5000 ms, the block is cancelled and the
     * cancellation handler removes the listener. withTimeoutOrNull then returns null, which the
     * elvis turns into FAILURE.
     */
    override suspend fun getFeedActivity(id: Long, timeoutMs: Long): GetFeedActivityUseCase.Result {
        return withTimeoutOrNull(timeoutMs) {
            suspendCancellableCoroutine<GetFeedActivityUseCase.Result> { cancellableContinuation ->
                val singleActivityListener = object : ApiUiEventBus.FeedSingleActivityListener {
                    override fun onSingleFeedActivityAcquired(feedItem: ROFeedItem?) {
                        // Removing itself before resuming keeps the listener one-shot, so a later
                        // event of the same type cannot resume this continuation a second time.
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(this, ApiEventType.FEED_ACTIVITY_SINGLE_ACQUIRED)
                        if (feedItem != null) {
                            cancellableContinuation.resume(GetFeedActivityUseCase.Result.SUCCESS(feedItem))
                        } else {
                            cancellableContinuation.resume(GetFeedActivityUseCase.Result.FAILURE)
                        }
                    }
                }

                // Subscribing before the command is sent means a reply delivered during or right
                // after initCommand still reaches the listener.
                apiCoordinator.apiUiEventBus.subscribeToEvents(
                    singleActivityListener,
                    ApiEventType.FEED_ACTIVITY_SINGLE_ACQUIRED
                )

                // On timeout or caller cancellation the listener would otherwise stay registered
                // on the shared bus, so it is removed here.
                cancellableContinuation.invokeOnCancellation {
                    apiCoordinator.apiUiEventBus.unsubscribeFromEvents(singleActivityListener, ApiEventType.FEED_ACTIVITY_SINGLE_ACQUIRED)
                }

                apiCoordinator.initCommand(
                    SocialCoordinator.Command.FEED_GET_SINGLE_ACTIVITY,
                    id
                )
            }
        } ?: GetFeedActivityUseCase.Result.FAILURE
    }


    override suspend fun getFeedActivityForLiveSession(id: Long, timeoutMs: Long): GetFeedActivityUseCase.Result {
        return withTimeoutOrNull(timeoutMs) {
            suspendCancellableCoroutine<GetFeedActivityUseCase.Result> { cancellableContinuation ->
                val singleActivityListener = object : ApiUiEventBus.FeedSingleActivityListener {
                    override fun onSingleFeedActivityAcquired(feedItem: ROFeedItem?) {
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(this, ApiEventType.FEED_ACTIVITY_SINGLE_ACQUIRED)
                        if (feedItem != null) {
                            cancellableContinuation.resume(GetFeedActivityUseCase.Result.SUCCESS(feedItem))
                        } else {
                            cancellableContinuation.resume(GetFeedActivityUseCase.Result.FAILURE)
                        }
                    }
                }

                apiCoordinator.apiUiEventBus.subscribeToEvents(
                    singleActivityListener,
                    ApiEventType.FEED_ACTIVITY_SINGLE_ACQUIRED
                )

                cancellableContinuation.invokeOnCancellation {
                    apiCoordinator.apiUiEventBus.unsubscribeFromEvents(singleActivityListener, ApiEventType.FEED_ACTIVITY_SINGLE_ACQUIRED)
                }

                // Requests the activity tied to a resource rather than by activity id, with the
                // resource typed as a live session. The reply arrives on the same event as the
                // plain lookup.
                apiCoordinator.initCommand(
                    SocialCoordinator.Command.GET_FEED_ACTIVITY_FOR_RESOURCE,
                    id,
                    ROActivityType.LIVE_SESSION
                )
            }
        } ?: GetFeedActivityUseCase.Result.FAILURE
    }
}
