/*
 * Ignores the throwable. Whenever it is invoked, it unsubscribes the subscription the shared
 * reference holds at that moment from the arena-join success and already-joined events on the
 * remote's UI event bus.
 */
package unnamed

import com.zenveria.seven.model.repositories.arena.ArenaDetailsRemoteImpl
import com.zenveria.seven.service.api.ApiEventType
import kotlin.jvm.internal.Ref

class ArenaJoinUnsubscriber(
  val remote: ArenaDetailsRemoteImpl,
  val subscriptionRef: Ref.ObjectRef<Any?>,
): (Throwable?) -> Unit {
  override fun invoke(it: Throwable?) {
    remote.apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
      subscriptionRef.element,
      ApiEventType.ARENA_JOIN_SUCCESS,
      ApiEventType.ARENA_ALREADY_JOINED,
    )
  }
}
