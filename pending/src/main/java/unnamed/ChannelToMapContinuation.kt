/*
 * Drains every key-value pair from the channel into the given map until the channel closes and
 * returns that map; a later pair with a duplicate key overwrites the earlier one.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.toMap

class ChannelToMapContinuation<K, V>(
  val destination: MutableMap<in K, in V>,
  val channel: ReceiveChannel<Pair<K, V>>,
) {
  suspend operator fun invoke() = channel.toMap(destination)
}
