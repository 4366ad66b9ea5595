package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consume

suspend fun <T, R> ProducerScope<R>.ConsumeAndMapChannel(
    channel: ReceiveChannel<T>,
    transform: suspend (T) -> R
) {
    // The channel is cancelled once it is consumed, with the failure cause if one occurs
    channel.consume {
        for (item in this) {
            // Send suspends when downstream is full, which paces reads from the source channel.
            send(transform(item))
        }
    }
}
