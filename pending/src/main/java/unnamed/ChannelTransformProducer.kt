/*
 * Reads every element of the source channel and forwards elements into the producer scope. The
 * byte mode decides how the transform's result is used: as a keep-or-drop test, as a channel to
 * drain, or as a test that ends forwarding.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.toChannel

internal class ChannelTransformProducer(
    private val mode: Byte,
    private val channel: ReceiveChannel<Any>,
    private val transform: suspend (element: Any?) -> Any?,
) {
    suspend fun produce(scope: ProducerScope<Any>) {
        when (mode.toInt()) {
            0 ->
                for (element in channel) {
                    if (transform(element) as Boolean) {
                        scope.send(element)
                    }
                }
            1 ->
                for (element in channel) {
                    val receiveChannel = transform(element) as ReceiveChannel<Any>
                    receiveChannel.toChannel(scope)
                }
            else ->
                for (element in channel) {
                    // The first false result returns at once, so the remaining elements are left
                    // unread in the source channel.
                    if (!(transform(element) as Boolean)) return
                    scope.send(element)
                }
        }
    }
}
