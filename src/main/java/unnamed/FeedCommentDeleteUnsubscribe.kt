/*
 * Removes a FEED_COMMENT_DELETED subscription from the API UI event bus when invoked, whatever
 * Throwable it receives, including null.
 */
package unnamed

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDeleteCommentUseCaseImpl
import kotlin.jvm.internal.Ref

class FeedCommentDeleteUnsubscribe(
    val useCase: FeedDeleteCommentUseCaseImpl,
    val subscriptionRef: Ref.ObjectRef<*>,
) : Function1<Throwable?, Unit> {

    override fun invoke(p1: Throwable?) {
        // The subscription is read from the ref at call time, so a value stored after construction
        // is the one removed.
        useCase.apiCoordinator.apiUiEventBus.unsubscribeFromEvents(subscriptionRef.element, ApiEventType.FEED_COMMENT_DELETED)
    }
}
