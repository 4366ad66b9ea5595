/*
 * Suspends while moving each non-null element of source into destination until source is closed,
 * dropping nulls, then returns destination.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.filterNotNullTo

public suspend fun <E : Any> filterNotNullContinuation(source:
    ReceiveChannel<E?>, destination: SendChannel<E>): SendChannel<E> {
    return source.filterNotNullTo(destination)
}
