package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach

// Pairs each item of channel with the next item of other and emits
// transform(item, otherItem); once other is exhausted, the remaining items
// are consumed without emitting. Only channel is cancelled when done.
private suspend fun ProducerScope<Any?>.crossProduct(
    other: ReceiveChannel<Any?>,
    channel: ReceiveChannel<Any?>,
    transform: (Any?, Any?) -> Any?,
) {
    // hasNext suspends until other yields an item or closes, so other sets the pace of the output.
    val otherIterator = other.iterator()
    channel.consumeEach { item ->
        if (!otherIterator.hasNext()) return@consumeEach
        val otherItem = otherIterator.next()
        send(transform(item, otherItem))
    }
}
