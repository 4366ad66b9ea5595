package com.zenveria.seven.legacy.ui.screens.feeddetails

import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.usecases.CheckConnectivityUseCase
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class FeedActivityAddReactionUseCaseImpl(
    internal val apiCoordinator: ApiCoordinator,
    private val connectivityUseCase: CheckConnectivityUseCase
) : FeedActivityAddReactionUseCase {

    override suspend fun addReaction(
        feedItemId: Long,
        reaction: ROReactionType,
        timeoutMs: Long
    ): Result = withTimeoutOrNull(
        timeMillis = timeoutMs,
        block = {
            suspendCancellableCoroutine { continuation ->
                val subscriptionId = Ref.ObjectRef<Long?>()
                // The listener is registered before the request goes out, so a fast reaction-added
                // event cannot slip past. The id lives in a Ref so the listener, built before
                // subscribeToEvent returns, can read it later.
                subscriptionId.element = apiCoordinator.apiUiEventBus.subscribeToEvent(
                    eventType = ApiEventType.FEED_ACTIVITY_REACTION_ADDED,
                    reactionAddedListener = object : ApiUiEventBus.FeedActivityReactionAddedListener {
                        override fun onReactionAdded() {
                            // Unsubscribing first keeps a later reaction-added event from resuming
                            // this continuation a second time, which would throw
                            // IllegalStateException.
                            apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                                subscriptionId.element,
                                ApiEventType.FEED_ACTIVITY_REACTION_ADDED
                            )
                            continuation.resume(FeedActivityAddReactionUseCase.Result.SUCCESS)
                        }
                    }
                )
                // The enum constant's name is sent as the reaction string. The bridge gets the
                // same Ref and continuation, so it can also end the wait.
                apiCoordinator.addFeedActivityReaction(
                    feedActivityId = feedItemId,
                    reaction = reaction.name,
                    callback = LegacyAddReactionActivityResultCallbackBridge(
                        useCase = this@FeedActivityAddReactionUseCaseImpl,
                        feedItemId = feedItemId,
                        reaction = reaction,
                        subscriptionRef = subscriptionId,
                        continuation = continuation
                    )
                )
                // A timeout cancels this block through withTimeoutOrNull, so this also runs then.
                // It drops the listener so it does not outlive the call.
                continuation.invokeOnCancellation {
                    apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                        subscriptionId.element,
                        ApiEventType.FEED_ACTIVITY_REACTION_ADDED
                    )
                }
            }
        }
    ) ?: Result.FAILURE // null when the timeout elapsed
}
