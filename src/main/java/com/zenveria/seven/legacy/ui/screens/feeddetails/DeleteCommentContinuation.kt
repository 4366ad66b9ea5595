/*
 * Suspends until the bus reports that a comment was deleted. It registers a
 * FeedDeleteCommentListener, arranges unsubscription on cancellation, and then sends the delete
 * command. Unlike the reaction calls, it checks no connectivity, and the only result produced here
 * is SUCCESS from the listener.
 */
package com.zenveria.seven.legacy.ui.screens.feeddetails

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun FeedDeleteCommentUseCaseImpl.awaitDeleteComment(
    roActivityId: Long,
    roCommentId: Long
) =
    suspendCancellableCoroutine<FeedDeleteCommentUseCase.Result> { cont ->
        val listener: FeedDeleteCommentListener
        // The listener is placed in this box before subscribing, so its self-unsubscribe and the
        // cancellation handler both remove the same instance.
        val subscription = Ref.ObjectRef<FeedDeleteCommentListener?>()

        listener = FeedDeleteCommentListener(this@awaitDeleteComment, subscription, cont)
        subscription.element = listener

        apiCoordinator.apiUiEventBus.subscribeToEvents(
            listener,
            ApiEventType.FEED_COMMENT_DELETED
        )

        cont.invokeOnCancellation {
            apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                subscription.element,
                ApiEventType.FEED_COMMENT_DELETED
            )
        }

        // The command goes out last, once the listener and the cancellation handler are in place.
        apiCoordinator.initCommand(
            SocialCoordinator.Command.FEED_DELETE_COMMENT,
            roActivityId,
            roCommentId
        )
    }
