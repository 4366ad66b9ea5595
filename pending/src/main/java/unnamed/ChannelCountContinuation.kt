/*
 * Suspends until the channel closes, consuming every element, then returns how many were received.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.count

class ChannelCountContinuation(val channel: ReceiveChannel<*>) {
  suspend operator fun invoke(): Int = channel.count()
}
