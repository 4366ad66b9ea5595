/*
 * Completes a suspended single-activity request when the event bus delivers the fetched feed item.
 * It resumes the continuation with SUCCESS for a non-null item and with FAILURE for null.
 */
package com.zenveria.seven.legacy.ui.screens.feeddetails

import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.ui.screens.feeddetails.GetFeedActivityUseCase
import com.zenveria.seven.ui.screens.feeddetails.GetFeedActivityUseCaseImpl
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Listens for the completion of a Get single activity item task
 */
class SingleActivityListener(
    private val useCase: GetFeedActivityUseCaseImpl,
    private val continuation: CancellableContinuation<GetFeedActivityUseCase.Result>
) : ApiUiEventBus.FeedSingleActivityListener {
    override fun onSingleFeedActivityAcquired(item: ROFeedItem?) {
        // Removes itself from FEED_ACTIVITY_SINGLE_ACQUIRED before resuming, so a later event of
        // that type is not sent to a continuation that has already resumed.
        useCase.apiCoordinator.apiUiEventBus.unsubscribeFromEvents(this, ApiEventType.FEED_ACTIVITY_SINGLE_ACQUIRED)
        if (item != null) continuation.resume(GetFeedActivityUseCase.Result.SUCCESS(item))
        else continuation.resume(GetFeedActivityUseCase.Result.FAILURE)
    }
}
