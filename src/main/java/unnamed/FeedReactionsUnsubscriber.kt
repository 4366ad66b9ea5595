/*
 * When invoked with any cause, including null, unsubscribes whatever object the ref holds at that
 * moment from FEED_REACTIONS_ACQUIRED events on the API UI event bus.
 */
package unnamed

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetReactionsForActivityUseCaseImpl

import kotlin.jvm.internal.Ref

class FeedReactionsUnsubscriber(private val feedReactionsUnsubscriber: GetReactionsForActivityUseCaseImpl, private val reactionsUnsubscriber: Ref.ObjectRef<*>) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        feedReactionsUnsubscriber.apiCoordinator.apiUiEventBus.unsubscribeFromEvents(reactionsUnsubscriber.element, ApiEventType.FEED_REACTIONS_ACQUIRED)
    }
}
