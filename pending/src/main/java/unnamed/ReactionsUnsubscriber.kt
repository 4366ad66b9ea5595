/*
 * Removes the subscription stored in subscriptionRef from FEED_REACTIONS_ACQUIRED events on the
 * use case's API event bus whenever invoked, whatever throwable is passed.
 */
package unnamed

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetReactionsForActivityCommentUseCaseImpl
import kotlin.jvm.internal.Ref

class ReactionsUnsubscriber(
    val useCase: GetReactionsForActivityCommentUseCaseImpl,
    val subscriptionRef: Ref.ObjectRef<Any?>
) : Function1<Throwable?, Unit> {
    override fun invoke(throwable: Throwable?) {
        useCase.apiManager.apiUiEventBus.unsubscribeFromEvents(
            subscriptionRef.element,
            ApiEventType.FEED_REACTIONS_ACQUIRED
        )
    }
}
