/*
 * Prefetches the one item just past the visible edge in the scroll direction and keeps at most one
 * prefetch handle at a time. onScroll takes the direction from the sign of the delta. It schedules
 * the adjacent index when that index changes, and marks the prefetch urgent once the delta would
 * carry past the edge. onVisibleItemsUpdated drops a prefetch that is no longer adjacent. When the
 * total item count changes, it schedules again using the last scroll direction. Nested lists
 * instead get a fixed number of precompositions.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListPrefetchScope
import androidx.compose.foundation.lazy.LazyListPrefetchStrategy
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.lazy.layout.NestedPrefetchScope

class VisibleItemsPrefetchStrategy(
    private val prefetchItemCount: Int,
) : LazyListPrefetchStrategy {
    private var forward = false
    /**
     * -1 means no prefetch is tracked.
     */
    private var prefetchedIndex: Int = -1
    private var lastScrollDelta: Float = 0f
    /**
     * Stays -1 until the first onVisibleItemsUpdated, so that first call never counts as a change
     * in item count.
     */
    private var lastTotalItemsCount: Int = -1
    private var prefetchHandle: LazyLayoutPrefetchState.PrefetchHandle? = null

    /**
     * Callers must check that visibleItemsInfo is not empty, because first() and last() throw on
     * an empty list. With items 3..7 visible this gives 8 forward and 2 backward. Going backward
     * from index 0 gives -1, which the callers' range checks reject.
     */
    private fun LazyListLayoutInfo.adjacentItemIndex(forward: Boolean) =
        if (forward) visibleItemsInfo.last().index + 1 else visibleItemsInfo.first().index - 1

    override fun onNestedPrefetch(prefetchScope: NestedPrefetchScope, firstVisibleItemIndex: Int) {
        // A nested count of -1 falls back to prefetchItemCount. With first visible index 5 and a
        // count of 2, items 5 and 6 are precomposed.
        val count = if (prefetchScope.nestedPrefetchItemCount == -1) {
            prefetchItemCount
        } else {
            prefetchScope.nestedPrefetchItemCount
        }

        for (i in 0 until count) {
            prefetchScope.schedulePrecomposition(firstVisibleItemIndex + i)
        }
    }

    override fun onScroll(scope: LazyListPrefetchScope, delta: Float, layoutInfo: LazyListLayoutInfo) {
        if (layoutInfo.visibleItemsInfo.isNotEmpty()) {
            // A negative delta counts as forward, toward higher indices.
            val forward = delta < 0
            val adjacentItemIndex = layoutInfo.adjacentItemIndex(forward)
            if (adjacentItemIndex in 0 until layoutInfo.totalItemsCount) {
                if (adjacentItemIndex != prefetchedIndex) {
                    // When the direction flips, the old handle is cancelled before the new
                    // prefetch replaces it.
                    if (this.forward != forward) {
                        prefetchedIndex = -1
                        prefetchHandle?.cancel()
                        prefetchHandle = null
                    }
                    this.forward = forward
                    prefetchedIndex = adjacentItemIndex
                    prefetchHandle = scope.schedulePrefetch(adjacentItemIndex)
                }
                if (forward) {
                    val lastInfo = layoutInfo.visibleItemsInfo.last()
                    // The distance is how many pixels of the last item, plus spacing, still lie
                    // beyond the viewport end. For example, offset 900, size 200, spacing 10 and
                    // viewport end 1000 give 110. A delta of -150 exceeds that, so the prefetch
                    // becomes urgent.
                    val distance =
                        (lastInfo.offset + lastInfo.size + layoutInfo.mainAxisItemSpacing -
                                layoutInfo.viewportEndOffset)
                    if (distance < -delta) prefetchHandle?.markAsUrgent()
                } else {
                    val firstInfo = layoutInfo.visibleItemsInfo.first()
                    val distance =
                        (layoutInfo.viewportStartOffset - firstInfo.offset)
                    if (distance < delta) prefetchHandle?.markAsUrgent()
                }
            }
        }
        // The delta is recorded even when nothing is visible, so the rescheduling in
        // onVisibleItemsUpdated follows the latest direction.
        lastScrollDelta = delta
    }

    override fun onVisibleItemsUpdated(scope: LazyListPrefetchScope, layoutInfo: LazyListLayoutInfo) {
        if (prefetchedIndex != -1 && layoutInfo.visibleItemsInfo.isNotEmpty()) {
            val adjacentItemIndex = layoutInfo.adjacentItemIndex(forward)
            val isNotAdjacent = prefetchedIndex != adjacentItemIndex
            if (isNotAdjacent) {
                prefetchedIndex = -1
                prefetchHandle?.cancel()
                prefetchHandle = null
            }
        }
        val currentTotalItemsCount = layoutInfo.totalItemsCount
        val itemCountChanged =
            lastTotalItemsCount != -1 && lastTotalItemsCount != currentTotalItemsCount
        // A last delta of 0 means there is no known direction, so nothing is rescheduled.
        if (itemCountChanged && lastScrollDelta != 0f && layoutInfo.visibleItemsInfo.isNotEmpty()) {
            val forward = lastScrollDelta < 0
            val adjacentItemIndex = layoutInfo.adjacentItemIndex(forward)
            if (adjacentItemIndex in 0 until currentTotalItemsCount) {
                prefetchedIndex = adjacentItemIndex
                prefetchHandle = scope.schedulePrefetch(adjacentItemIndex)
            }
        }
        lastTotalItemsCount = currentTotalItemsCount
    }
}
