/*
 * Adds a reaction to a feed item by sending the FEED_ADD_REACTION command through the coordinator
 * and suspending until the event bus reports FEED_ACTIVITY_REACTION_ADDED. A one-shot listener is
 * subscribed before the command goes out; when the event arrives it unsubscribes itself and
 * resumes with SUCCESS. If the wait is cancelled, including by the timeout, the cancellation
 * handler removes that same listener, and the null from withTimeoutOrNull is turned into FAILURE.
 */
package com.zenveria.seven.legacy.ui.screens.feeddetails

import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.usecases.CheckConnectivityUseCase
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class FeedActivityAddReactionUseCaseImpl(
    internal val apiCoordinator: ApiCoordinator,
    private val connectivityUseCase: CheckConnectivityUseCase
) : FeedActivityAddReactionUseCase {

    /**
     * The listener takes no arguments, so success is decided by the next
     * FEED_ACTIVITY_REACTION_ADDED event alone, not by matching feedItemId or reaction.
     */
    override suspend fun addReaction(
        feedItemId: Long,
        reaction: ROReactionType,
        timeoutMs: Long
    ): FeedActivityAddReactionUseCase.Result = withTimeoutOrNull(
        timeMillis = timeoutMs,
        block = {
            suspendCancellableCoroutine { continuation ->
                // Offline the wait ends at once with FAILURE and no command is sent.
                if (!connectivityUseCase.hasConnectivity()) {
                    continuation.resume(FeedActivityAddReactionUseCase.Result.FAILURE)
                    return@suspendCancellableCoroutine
                }
                val subscriptionId = Ref.ObjectRef<Any?>()
                // The listener is registered before the request goes out, so a fast reaction-added
                // event cannot slip past. It lives in a Ref so the listener and the cancellation
                // handler remove the same instance.
                subscriptionId.element = object : ApiUiEventBus.FeedActivityReactionAddedListener {
                    override fun onReactionAdded() {
                        // Unsubscribing before resuming makes the listener one-shot, so later
                        // reaction-added events no longer reach this finished continuation.
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                            subscriptionId.element,
                            ApiEventType.FEED_ACTIVITY_REACTION_ADDED
                        )
                        continuation.resume(FeedActivityAddReactionUseCase.Result.SUCCESS)
                    }
                }
                apiCoordinator.apiUiEventBus.subscribeToEvents(
                    subscriptionId.element,
                    ApiEventType.FEED_ACTIVITY_REACTION_ADDED
                )
                // Registered before initCommand so a timeout during the request still cleans up:
                // with the default 5000 ms and no event, withTimeoutOrNull cancels here, the
                // listener is removed and the result is FAILURE.
                continuation.invokeOnCancellation {
                    apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                        subscriptionId.element,
                        ApiEventType.FEED_ACTIVITY_REACTION_ADDED
                    )
                }
                apiCoordinator.initCommand(SocialCoordinator.Command.FEED_ADD_REACTION, feedItemId, reaction)
            }
        }
    ) ?: FeedActivityAddReactionUseCase.Result.FAILURE // null when the timeout elapsed
}
