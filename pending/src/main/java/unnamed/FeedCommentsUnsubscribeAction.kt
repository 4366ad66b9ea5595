/*
 * Completion callback that, for any Throwable or null, removes the listener held in listenerRef at
 * call time from FEED_COMMENTS_ACQUIRED events on the use case's event bus.
 */
package unnamed

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.ui.screens.feeddetails.GetFeedCommentsUseCaseImpl
import kotlin.jvm.internal.Ref

class FeedCommentsUnsubscribeAction(
    private val useCase: GetFeedCommentsUseCaseImpl,
    private val listenerRef: Ref.ObjectRef<Any?>
) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        useCase.dependencies.apiUiEventBus.unsubscribeFromEvents(listenerRef.element, ApiEventType.FEED_COMMENTS_ACQUIRED)
    }
}
