/*
 * Suspends until the channel yields its first element and returns it; first consumes the channel.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.first

internal class ChannelFirstContinuation(private val channel: ReceiveChannel<*>) {
    suspend operator fun invoke(): Any? {
        return channel.first()
    }
}
