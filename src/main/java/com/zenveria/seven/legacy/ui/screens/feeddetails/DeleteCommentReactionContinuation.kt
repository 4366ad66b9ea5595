/*
 * Wraps removal of the user's reaction from a comment in a suspending call. With connectivity, it
 * subscribes a FeedDeleteCommentReactionListener to the reaction-deleted event, hooks cancellation
 * to unsubscribe it, and sends the delete-reaction command. The listener later unsubscribes and
 * resumes with SUCCESS. Without connectivity it resumes with FAILURE and touches neither the bus
 * nor the coordinator.
 */
package com.zenveria.seven.legacy.ui.screens.feeddetails

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun FeedDeleteCommentReactionUseCaseImpl.awaitDeleteCommentReaction(
    roActivityId: Long,
    roCommentId: Long
) =
    suspendCancellableCoroutine<FeedDeleteCommentReactionUseCase.Result> { cont ->
        if (connectivityUseCase.hasConnectivity()) {
            val reactionDeletedListener: FeedDeleteCommentReactionListener
            // The box is filled with the listener before subscription, so later unsubscribe calls
            // pass the real instance.
            val subscription = Ref.ObjectRef<FeedDeleteCommentReactionListener?>()

            reactionDeletedListener = FeedDeleteCommentReactionListener(
                this@awaitDeleteCommentReaction,
                subscription,
                cont
            )
            subscription.element = reactionDeletedListener

            apiCoordinator.apiUiEventBus.subscribeToEvents(
                reactionDeletedListener,
                ApiEventType.FEED_COMMENT_REACTION_DELETED
            )

            // Cleans up the subscription if the caller is cancelled before the deletion event
            // arrives.
            cont.invokeOnCancellation {
                apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                    subscription.element,
                    ApiEventType.FEED_COMMENT_REACTION_DELETED
                )
            }

            apiCoordinator.initCommand(
                SocialCoordinator.Command.FEED_DELETE_COMMENT_REACTION,
                roActivityId,
                roCommentId
            )
        } else {
            // Resumes immediately with FAILURE, without subscribing.
            cont.resume(FeedDeleteCommentReactionUseCase.Result.FAILURE)
        }
    }
