/*
 * Forwards channel elements to a producer when the predicate, given each element's zero-based
 * position, accepts them.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

suspend fun ChannelFilterProducer(
    producerScope: ProducerScope<Any?>,
    channel: ReceiveChannel<Any?>,
    transform: suspend (Int, Any?) -> Boolean,
) {
    var index = 0
    for (element in channel) {
        if (transform(index, element)) {
            producerScope.send(element)
        }
        // Rejected elements count too, keeping source positions.
        index++
    }
}
