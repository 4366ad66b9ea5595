/*
 * Works as a handler taking an optional Throwable, and removes the subscription in subscriptionRef
 * from the data source's UI event bus whatever that throwable is.
 */
package unnamed

import com.zenveria.seven.legacy.core.network.source.RemoteGiftCardDataSourceImpl
import com.zenveria.seven.service.api.ApiEventType
import kotlin.jvm.internal.Ref

class ApiEventUnsubscriber(private val dataSource: RemoteGiftCardDataSourceImpl, private val subscriptionRef: Ref.ObjectRef<Any?>, private val eventTypes: Array<out ApiEventType>) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        // copyOf with length 2 passes exactly two entries: a longer array is cut, and a single
        // type becomes that type followed by null.
        dataSource.apiCoordinator.apiUiEventBus.unsubscribeFromEvents(subscriptionRef.element, *java.util.Arrays.copyOf(eventTypes, 2))
    }
}
