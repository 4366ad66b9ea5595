/*
 * Feeds every element of a fresh broadcast subscription to the callback, and cancels the
 * subscription however the loop ends.
 */
package unnamed

import kotlinx.coroutines.channels.BroadcastChannel

suspend inline fun BroadcastChannel<Any?>.forEachBroadcast(consumeEach: (Any?) -> Unit) {
    val broadcastSubscription = openSubscription()
    try {
        for (element in broadcastSubscription) {
            consumeEach(element)
        }
    } finally {
        broadcastSubscription.cancel()
    }
}
