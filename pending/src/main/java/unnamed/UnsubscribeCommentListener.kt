package unnamed

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.ui.screens.feeddetails.FeedSendCommentUseCaseImpl
import kotlin.jvm.internal.Ref

/** Stops listening for added comments once the waiting coroutine completes or is cancelled. */
class UnsubscribeCommentListener(
    val useCase: FeedSendCommentUseCaseImpl,
    val listener: Ref.ObjectRef<Any?>,
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        // Runs on both normal completion and cancellation; it removes whatever listener the ref
        // holds at that moment.
        useCase.api.apiUiEventBus.unsubscribeFromEvents(listener.element, ApiEventType.FEED_COMMENT_ADDED)
    }
}
