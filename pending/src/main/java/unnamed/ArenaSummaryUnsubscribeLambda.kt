/*
 * Invoked with a possible failure cause, it ignores the cause and unsubscribes the subscriptionRef
 * element from ARENA_GET_SUCCESS events on the remote's UI event bus.
 */
package unnamed

import com.zenveria.seven.model.repositories.arena.ArenasSummaryRemoteImp
import com.zenveria.seven.service.api.ApiEventType
import kotlin.jvm.internal.Ref

class ArenaSummaryUnsubscribeLambda(
    val remote: ArenasSummaryRemoteImp,
    val subscriptionRef: Ref.ObjectRef<*>,
) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        this.remote.api.apiUiEventBus
            .unsubscribeFromEvents(subscriptionRef.element, ApiEventType.ARENA_GET_SUCCESS)
    }
}
