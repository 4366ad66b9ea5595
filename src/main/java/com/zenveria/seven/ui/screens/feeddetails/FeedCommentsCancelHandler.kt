/*
 * Unsubscribes a comment listener from the event bus when the waiting comment fetch is cancelled,
 * such as by its timeout, so the listener does not stay registered.
 */
package com.zenveria.seven.ui.screens.feeddetails

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
internal class FeedCommentsCancelHandler(
    private val impl: GetFeedCommentsUseCaseImpl,
    private val reference: ApiUiEventBus.FeedCommentListener
) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        impl.apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
            reference,
            ApiEventType.FEED_COMMENTS_ACQUIRED
        )
    }
}
