/*
 * Provides channel producers that skip or forward a set number of elements, plus a LazyListState
 * helper that centres an item horizontally in the viewport.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

// Channel drop/take producers and lazy list scrolling
suspend fun <E> ProducerScope<E>.dropElements(channel: ReceiveChannel<E>, count: Int) {
    require(count >= 0) { "Requested element count $count is less than zero." }
    var remaining = count
    // With count 2, two elements are skipped, and the loop below forwards the third onward from
    // the same channel.
    if (remaining > 0) {
        // Skip the first elements
        for (element in channel) {
            remaining--
            if (remaining == 0) break
        }
    }
    for (element in channel) send(element)
}

suspend fun <E> ProducerScope<E>.takeElements(channel: ReceiveChannel<E>, count: Int) {
    // Zero returns before the check and forwards nothing; with count 3 the first three elements
    // are sent, or fewer if the channel closes first.
    if (count == 0) return
    require(count >= 0) { "Requested element count $count is less than zero." }
    var remaining = count
    for (element in channel) {
        send(element)
        remaining--
        if (remaining == 0) return
    }
}

suspend fun LazyListState.scrollToIndex(index: Int) {
    if (index < 0) return
    
    val visibleItem = layoutInfo.visibleItemsInfo.find { it.index == index }
    if (visibleItem != null) {
        // A negative offset moves the item's start into the viewport: width 1000 and item 200 give
        // -400, which centres the item.
        val center = -((layoutInfo.viewportSize.width - visibleItem.size) / 2)
        animateScrollToItem(index, center)
    } else {
        // An offscreen item has no measured size, so it is first scrolled into view, then measured
        // again and centred.
        scrollToItem(index, 0)
        layoutInfo.visibleItemsInfo.find { it.index == index }?.let {
            val center = -((layoutInfo.viewportSize.width - it.size) / 2)
            scrollToItem(index, center)
        }
    }
}
