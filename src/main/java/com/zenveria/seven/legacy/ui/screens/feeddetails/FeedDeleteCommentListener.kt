/*
 * Listener that completes a suspended delete-comment call. When the comment-deleted event arrives,
 * it unsubscribes itself through the shared box and resumes the continuation with SUCCESS.
 */
package com.zenveria.seven.legacy.ui.screens.feeddetails

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

class FeedDeleteCommentListener(
    private val useCase: FeedDeleteCommentUseCaseImpl,
    private val subscription: Ref.ObjectRef<FeedDeleteCommentListener?>,
    private val continuation: CancellableContinuation<FeedDeleteCommentUseCase.Result>
) : ApiUiEventBus.FeedDeleteCommentListener {
    override fun onCommentDeleted() {
        // The subscription is dropped before resuming, so a repeat event cannot resume the
        // continuation a second time and throw.
        useCase.apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
            subscription.element,
            ApiEventType.FEED_COMMENT_DELETED
        )
        continuation.resume(FeedDeleteCommentUseCase.Result.SUCCESS)
    }
}
