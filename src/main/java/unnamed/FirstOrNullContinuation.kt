/*
 * Takes at most one element from a channel, then always cancels the channel.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel

internal suspend inline fun <E> ReceiveChannel<E>.firstOrNull(): E? {
    val iterator = iterator()
    return try {
        if (iterator.hasNext()) iterator.next() else null
    } finally {
        cancel()
    }
}
