/*
 * Bridges the comment-reaction-added bus event to a waiting coroutine. On the first event it
 * removes itself from the bus and resumes the continuation with SUCCESS.
 */
package com.zenveria.seven.legacy.ui.screens.feeddetails

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

class FeedAddCommentReactionListener(
    private val useCase: FeedAddCommentReactionUseCaseImpl,
    private val subscription: Ref.ObjectRef<FeedAddCommentReactionListener?>,
    private val continuation: CancellableContinuation<FeedAddCommentReactionUseCase.Result>
) : ApiUiEventBus.FeedCommentReactionAddedListener {
    override fun onCommentReactionAdded() {
        // The box holds this listener, placed there by the caller before subscription. Removing it
        // first stops a later event from resuming an already resumed continuation.
        useCase.apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
            subscription.element,
            ApiEventType.FEED_COMMENT_REACTION_ADDED
        )
        // If the continuation was already cancelled, this resume is ignored.
        continuation.resume(FeedAddCommentReactionUseCase.Result.SUCCESS)
    }
}
