/*
 * Carries the event bus callback for an added comment back to the suspended caller. It resumes the
 * continuation with SUCCESS holding the comment, or with FAILURE when the comment is null.
 */
package com.zenveria.seven.legacy.ui.screens.feeddetails

import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.ui.screens.feeddetails.FeedSendCommentUseCase
import com.zenveria.seven.ui.screens.feeddetails.FeedSendCommentUseCaseImpl
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Complete the request when the comment is added on the server.
 */
class AddCommentListener(
    private val useCase: FeedSendCommentUseCaseImpl,
    private val continuation: CancellableContinuation<FeedSendCommentUseCase.Result>
) : ApiUiEventBus.FeedAddCommentListener {
    override fun onCommentAdded(comment: ROComment?, feedItemId: Long?) {
        // Unsubscribes before resuming, so later FEED_COMMENT_ADDED events are not delivered to a
        // continuation that has already been used.
        useCase.apiCoordinator.apiUiEventBus.unsubscribeFromEvents(this, ApiEventType.FEED_COMMENT_ADDED)
        // Only comment decides the result; feedItemId is not consulted.
        if (comment != null) continuation.resume(FeedSendCommentUseCase.Result.SUCCESS(comment))
        else continuation.resume(FeedSendCommentUseCase.Result.FAILURE)
    }
}
