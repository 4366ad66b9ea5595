/*
 * Removes the subscription stored in subscriptionRef from ARENA_GET_CONTESTANTS_SUCCESS events on
 * the use case's API event bus whenever invoked.
 */
package unnamed

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetArenaContestantsUseCaseImpl
import kotlin.jvm.internal.Ref

// Helper class for unsubscription
class ArenaContestantsUnsubscriber(
    val useCase: GetArenaContestantsUseCaseImpl,
    val subscriptionRef: Ref.ObjectRef<Any?>
) : Function1<Throwable?, Unit> {
    override fun invoke(throwable: Throwable?) {
        // The throwable is ignored, so the same removal runs whether or not a failure is passed.
        useCase.apiManager.apiUiEventBus.unsubscribeFromEvents(
            subscriptionRef.element,
            ApiEventType.ARENA_GET_CONTESTANTS_SUCCESS
        )
    }
}
