/*
 * Turns the callback-driven social coordinator into a suspending call that returns the reactions
 * on one comment of an activity. A success callback is subscribed to the API event bus for
 * reaction events, and it is removed again if the coroutine is cancelled. Only then is the
 * coordinator asked to run the comment-reactions command with both ids.
 */
package com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetReactionsForActivityCommentUseCaseImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

class ActivityCommentReactionsRequest(
    private val useCase: GetReactionsForActivityCommentUseCaseImpl,
    private val activityId: Long,
    private val commentId: Long
) {
    suspend operator fun invoke(): ArrayList<Reaction> = suspendCancellableCoroutine { continuation ->
        val successCallbackRef = Ref.ObjectRef<ActivityCommentReactionsSuccessCallback>()
        val successCallback = ActivityCommentReactionsSuccessCallback(
            useCase = useCase,
            successCallbackRef = successCallbackRef,
            continuation = continuation
        )
        // The ref is filled before subscribing, so the cancellation handler and the callback both
        // refer to this same instance.
        successCallbackRef.element = successCallback
        useCase.coordinator.apiUiEventBus.subscribeToEvents(
            successCallback,
            ApiEventType.FEED_REACTIONS_ACQUIRED
        )
        continuation.invokeOnCancellation {
            with(useCase) {
                successCallbackRef.element?.let { successCallback ->
                    coordinator.apiUiEventBus.unsubscribeFromEvents(successCallback)
                }
            }
        }
        useCase.coordinator.initCommand(
            SocialCoordinator.Command.FEED_GET_COMMENT_REACTIONS,
            activityId,
            commentId
        )
    }
}
