/*
 * Failure callback that, whatever the Throwable, unsubscribes the handler in handlerRef from
 * ARENA_NOT_LOGGED_IN_GET_SUCCESS events.
 */
package unnamed

import com.zenveria.seven.model.repositories.arena.ArenasSummaryRemoteImp
import com.zenveria.seven.service.api.ApiEventType
import kotlin.jvm.internal.Ref

class ArenaUnsubscribeAction(
    private val remoteImp: ArenasSummaryRemoteImp,
    private val handlerRef: Ref.ObjectRef<Any?>,
) : (Throwable) -> Unit {
    /**
     * handlerRef.element is read only here, so a handler stored after construction is the one
     * removed.
     */
    override fun invoke(throwable: Throwable) {
        remoteImp.apiManager.apiUiEventBus.unsubscribeFromEvents(
            handlerRef.element,
            ApiEventType.ARENA_NOT_LOGGED_IN_GET_SUCCESS
        )
    }
}
