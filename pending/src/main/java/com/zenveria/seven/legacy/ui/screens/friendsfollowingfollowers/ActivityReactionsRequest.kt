/*
 * Suspends until the event bus delivers the reactions for one activity and returns them as the
 * coroutine's result. A success callback holding the continuation is registered for reaction
 * events, and a cancellation handler unsubscribes it. The reactions command is issued last, with
 * the activity id.
 */
package com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetReactionsForActivityUseCaseImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

class ActivityReactionsRequest(
    private val useCase: GetReactionsForActivityUseCaseImpl,
    private val activityId: Long
) {
    suspend operator fun invoke(): ArrayList<Reaction> = suspendCancellableCoroutine { continuation ->
        val successCallbackRef = Ref.ObjectRef<ActivityReactionsSuccessCallback>()
        val successCallback = ActivityReactionsSuccessCallback(
            useCase = useCase,
            successCallbackRef = successCallbackRef,
            continuation = continuation
        )
        successCallbackRef.element = successCallback
        useCase.coordinator.apiUiEventBus.subscribeToEvents(
            successCallback,
            ApiEventType.FEED_REACTIONS_ACQUIRED
        )
        // On cancellation, the callback is read from the shared ref and removed from the bus.
        continuation.invokeOnCancellation {
            with(useCase) {
                successCallbackRef.element?.let { successCallback ->
                    coordinator.apiUiEventBus.unsubscribeFromEvents(successCallback)
                }
            }
        }
        // The command is issued after subscribing, so an event raised while it runs can still
        // reach the registered callback.
        useCase.coordinator.initCommand(
            SocialCoordinator.Command.FEED_GET_REACTIONS,
            activityId,
        )
    }
}
