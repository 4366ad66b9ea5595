/*
 * Handler that takes a Throwable and removes the stored subscription from the event bus's
 * reaction-added events. The throwable itself is not used.
 */
package unnamed

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedActivityAddReactionUseCaseImpl
import kotlin.jvm.internal.Ref

class ReactionUnsubscriber(
    val useCase: FeedActivityAddReactionUseCaseImpl,
    val subscription: Ref.ObjectRef<Any?>,
) : (Throwable) -> Unit {
    override fun invoke(
        throwable: Throwable
    ) {
        // The subscription is read when the handler runs, so a value stored after this handler was
        // created is used.
        useCase.apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
            subscription.element,
            ApiEventType.FEED_ACTIVITY_REACTION_ADDED,
        )
    }
}
