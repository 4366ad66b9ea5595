/*
 * Callback that unsubscribes whatever subscriptionRef holds from FEED_ACTIVITY_SINGLE_ACQUIRED
 * events on the use case's API UI event bus.
 */
package unnamed

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.ui.screens.feeddetails.GetFeedActivityUseCaseImpl
import kotlin.jvm.internal.Ref

class FeedActivityUnsubscriber(
    private val useCase: GetFeedActivityUseCaseImpl,
    private val subscriptionRef: Ref.ObjectRef<*>
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // The cause is ignored, and element is read at call time rather than at construction.
        this.useCase.apiProvider.getApiUiEventBus().unsubscribeFromEvents(this.subscriptionRef.element, ApiEventType.FEED_ACTIVITY_SINGLE_ACQUIRED)
    }
}
