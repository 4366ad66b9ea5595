/*
 * Connects the event bus callback for acquired feed comments to the coroutine suspended in
 * GetFeedCommentsUseCaseImpl, and resumes that coroutine once with the outcome.
 */
package com.zenveria.seven.ui.screens.feeddetails

import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class FeedCommentsListener(
    private val impl: GetFeedCommentsUseCaseImpl,
    private val continuation: CancellableContinuation<GetFeedCommentsUseCase.Result>
) : ApiUiEventBus.FeedCommentListener {

    override fun onFeedCommentsAcquired(feedComments: List<ROComment>?) {
        // One-shot listener: stop listening once the comments arrive
        impl.apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
            this,
            ApiEventType.FEED_COMMENTS_ACQUIRED
        )

        // A null list means the fetch failed. An empty list still counts as SUCCESS with no
        // comments.
        feedComments?.let {
            continuation.resume(GetFeedCommentsUseCase.Result.SUCCESS(it))
        } ?: continuation.resume(GetFeedCommentsUseCase.Result.FAILURE)
    }
}
