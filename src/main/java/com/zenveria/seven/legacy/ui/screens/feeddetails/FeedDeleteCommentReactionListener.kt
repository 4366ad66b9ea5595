/*
 * Completes a suspended delete-comment-reaction call. When the reaction-deleted event fires, it
 * removes itself from the bus and resumes the waiting coroutine with SUCCESS.
 */
package com.zenveria.seven.legacy.ui.screens.feeddetails

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

class FeedDeleteCommentReactionListener(
    private val useCase: FeedDeleteCommentReactionUseCaseImpl,
    private val subscription: Ref.ObjectRef<FeedDeleteCommentReactionListener?>,
    private val continuation: CancellableContinuation<FeedDeleteCommentReactionUseCase.Result>
) : ApiUiEventBus.FeedCommentReactionDeletedListener {
    override fun onCommentReactionDeleted() {
        // The box holds this same listener, set before subscribing. Unsubscribing first keeps any
        // further event from resuming the continuation again.
        useCase.apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
            subscription.element,
            ApiEventType.FEED_COMMENT_REACTION_DELETED
        )
        // A resume after cancellation has no effect.
        continuation.resume(FeedDeleteCommentReactionUseCase.Result.SUCCESS)
    }
}
