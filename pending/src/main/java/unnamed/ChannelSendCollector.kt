/*
 * Forwards each value collected from a flow into a producer's channel. The byte given at
 * construction decides what is sent: the value as is, the value with null replaced by the NULL
 * marker, or a PageStore snapshot.
 */
package unnamed

import androidx.paging.PageStore
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL

class ChannelSendCollector(private val block: ProducerScope<Any?>, private val arity: Byte) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (arity.toInt()) {
            0 -> {
                block.channel.send(value ?: NULL)
            }
            1 -> {
                block.send(value)
            }
            2 -> {
                block.send(value ?: NULL)
            }
            3 -> {
                block.send(value ?: NULL)
            }
            else -> {
                // Any arity outside 0 to 3 assumes every emitted value is a PageStore, so any
                // other value fails the cast.
                block.send((value as PageStore<*>).snapshot())
            }
        }
    }
}
