/*
 * Turns adding a reaction to a comment into one suspending call that returns a result. It checks
 * connectivity, registers a one-shot FeedAddCommentReactionListener for the reaction-added event,
 * and removes that listener if the caller is cancelled. Only then does it send the social command.
 * The listener unsubscribes itself and resumes with SUCCESS. Without connectivity the call resumes
 * at once with FAILURE. Otherwise it stays suspended until the event arrives or the coroutine is
 * cancelled.
 */
package com.zenveria.seven.legacy.ui.screens.feeddetails

import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun FeedAddCommentReactionUseCaseImpl.awaitAddCommentReaction(
    roActivityId: Long,
    roCommentId: Long,
    roReactionType: ROReactionType
) =
    suspendCancellableCoroutine<FeedAddCommentReactionUseCase.Result> { cont ->
        if (connectivityUseCase.hasConnectivity()) {
            val commentReactionAddedListener: FeedAddCommentReactionListener
            // The shared box lets the listener and the cancellation handler reach the same
            // listener instance. It is filled before subscribing, so neither one unsubscribes
            // null.
            val subscription = Ref.ObjectRef<FeedAddCommentReactionListener?>()

            commentReactionAddedListener = FeedAddCommentReactionListener(
                this@awaitAddCommentReaction,
                subscription,
                cont
            )
            subscription.element = commentReactionAddedListener

            // The listener is subscribed before the command is sent, so an event raised while the
            // command runs is not missed.
            apiCoordinator.apiUiEventBus.subscribeToEvents(
                commentReactionAddedListener,
                ApiEventType.FEED_COMMENT_REACTION_ADDED
            )

            cont.invokeOnCancellation {
                apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                    subscription.element,
                    ApiEventType.FEED_COMMENT_REACTION_ADDED
                )
            }

            apiCoordinator.initCommand(
                SocialCoordinator.Command.FEED_ADD_COMMENT_REACTION,
                roActivityId,
                roCommentId,
                roReactionType
            )
        } else {
            // With no connection nothing is subscribed or sent, and the caller gets FAILURE
            // straight away.
            cont.resume(FeedAddCommentReactionUseCase.Result.FAILURE)
        }
    }
