package com.zenveria.seven.legacy.ui.screens.feeddetails

import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.usecases.CheckConnectivityUseCase
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class FeedActivityDeleteReactionUseCaseImpl(
    internal val apiCoordinator: ApiCoordinator,
    internal val connectivityUseCase: CheckConnectivityUseCase
) : FeedActivityDeleteReactionUseCase {

    override suspend fun deleteReaction(
        feedItemId: Long,
        timeoutMs: Long
    ): Result = withTimeoutOrNull(
        timeMillis = timeoutMs,
        block = {
            suspendCancellableCoroutine { continuation ->
                val subscriptionId = Ref.ObjectRef<Long?>()
                // The listener subscribes before the delete request is sent, so an early deleted
                // event is still caught. The Ref lets the listener read the id assigned after this
                // call returns.
                subscriptionId.element = apiCoordinator.apiUiEventBus.subscribeToEvent(
                    eventType = ApiEventType.FEED_ACTIVITY_REACTION_DELETED,
                    reactionDeletedListener = object : ApiUiEventBus.FeedActivityReactionDeletedListener {
                        override fun onReactionDeleted() {
                            // Removing the listener before resuming stops a later deleted event
                            // from resuming twice, which would throw IllegalStateException.
                            apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                                subscriptionId.element,
                                ApiEventType.FEED_ACTIVITY_REACTION_DELETED
                            )
                            continuation.resume(
                                value = FeedActivityDeleteReactionUseCase.Result.SUCCESS
                            )
                        }
                    }
                )
                // The bridge shares the subscription Ref and the continuation, so either path can
                // finish the wait.
                apiCoordinator.deleteFeedActivityReaction(
                    feedActivityId = feedItemId,
                    callback = LegacyDeleteReactionActivityResultCallbackBridge(
                        useCase = this@FeedActivityDeleteReactionUseCaseImpl,
                        feedItemId = feedItemId,
                        subscriptionRef = subscriptionId,
                        continuation = continuation
                    )
                )
                // This runs on timeout as well, because withTimeoutOrNull cancels the suspended
                // block. It leaves no listener registered.
                continuation.invokeOnCancellation {
                    apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                        subscriptionId.element,
                        ApiEventType.FEED_ACTIVITY_REACTION_DELETED
                    )
                }
            }
        }
    ) ?: Result.FAILURE // null when the timeout elapsed
}
