/*
 * Runs the block in a child coroutine scope with the channel, then closes the channel normally on
 * success or with the thrown error on failure.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope

internal class ChannelScopeRunner(
    private val channel: Channel<Any?>,
    private val block: suspend CoroutineScope.(Channel<Any?>) -> Unit,
) {
    suspend fun run() {
        try {
            coroutineScope { block(this, channel) }
            channel.close()
        } catch (ex: Throwable) {
            channel.close(ex)
        }
    }
}
