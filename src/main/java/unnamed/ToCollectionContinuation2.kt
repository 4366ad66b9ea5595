package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach

/**
 * Adds every element received from the channel to [destination] and returns it.
 */
suspend fun <C : kotlin.collections.MutableCollection<Any?>> ReceiveChannel<Any?>.toCollection(
    destination: C
): C {
    // consumeEach cancels the channel when the loop ends or fails, so it cannot be read again.
    consumeEach {
        destination.add(it)
    }

    return destination
}
