@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.abs

/**
 * A custom implementation of [BringIntoViewSpec] that adjusts the scroll distance to align items
 * correctly within a pager layout controlled by a [PagerState].
 *
 * @param pagerState The [PagerState] of the pager that contains the items to be scrolled.
 * @param baseSpec The [BringIntoViewSpec] used to calculate the initial scroll distance. The result
 *   from this spec is then adjusted to create the final behavior.
 * @param layoutDirection The layout direction used to handle right-to-left horizontal pagers.
 */
@OptIn(ExperimentalFoundationApi::class)
class PagerBringIntoViewSpec(
    val pagerState: PagerState,
    val baseSpec: BringIntoViewSpec,
    val layoutDirection: LayoutDirection,
) : BringIntoViewSpec {

    /**
     * Calculates the scroll distance required to bring an item into view.
     *
     * If [baseSpec] asks for no scroll, or the item does not cross the container's edges, the
     * result only snaps the current page into place, limited to the container size. Otherwise the
     * page-aligned distance is extended by whole pages until it covers the distance from
     * [baseSpec].
     *
     * @param offset The start position of the target item.
     * @param size The size of the target item.
     * @param containerSize The size of the container (viewport).
     * @return The calculated scroll distance, adjusted to keep pages aligned.
     */
    @ExperimentalFoundationApi
    override fun calculateScrollDistance(offset: Float, size: Float, containerSize: Float): Float {
        // Only used as the target the page-aligned distance must reach; its value is never
        // returned as is.
        val baseDistance = baseSpec.calculateScrollDistance(offset, size, containerSize)
        // True when the item sticks out past the end, or lies wholly before the start, with its
        // end at most Int.VisibilityThreshold.
        val isScrollingForward = if (offset > 0) {
            // If the item is after the starting point of the container
            offset + size > containerSize
        } else {
            // If the item is at or before the starting point of the container
            offset + size <= Int.VisibilityThreshold
        }
        return if (abs(baseDistance) == 0f || !isScrollingForward) {
            // Check if firstVisiblePageOffset is effectively zero.
            if (abs(pagerState.firstVisiblePageOffset) < 1e-6) {
                // firstVisiblePageOffset is an Int, so this holds only at exactly 0, when the page
                // is already aligned.
                return 0f
            }

            // Determine the base offset: in RTL horizontal scrolling, we negate and add page size.
            val baseOffset = if (layoutDirection == LayoutDirection.Rtl && pagerState.layoutInfo.orientation == Orientation.Horizontal) {
                -pagerState.firstVisiblePageOffset + pagerState.pageSizeWithSpacing
            } else {
                pagerState.firstVisiblePageOffset
            }

            // Start with the negated base offset as our initial distance.
            var distance = -1f * baseOffset

            // Calculate the needed adjustment based on scroll direction.
            val needsContainerSizeAdjust = if (layoutDirection == LayoutDirection.Rtl && pagerState.layoutInfo.orientation == Orientation.Horizontal) {
                // In RTL, we need to adjust by page size if we're NOT scrolling forward.
                !pagerState.lastScrolledForward
            } else {
                // In LTR or non-horizontal, we need to adjust by page size if we ARE scrolling forward.
                pagerState.lastScrolledForward
            }

            // Example, LTR, page 400, offset 100: distance -100 snaps back, or 300 when the last
            // scroll went forward. In RTL the same offset gives -300, or 100 when the last scroll
            // went backward.
            if (needsContainerSizeAdjust) {
                distance += pagerState.pageSizeWithSpacing
            }

            // Coerce the final distance to a range safe for the scroll state.
            return distance.coerceIn(-containerSize, containerSize)
        } else {
            // In RTL horizontal pagers the offset is measured from the page's other edge, hence
            // page size minus offset.
            val baseOffset = if (layoutDirection == LayoutDirection.Rtl && pagerState.layoutInfo.orientation == Orientation.Horizontal) {
                -pagerState.firstVisiblePageOffset + pagerState.pageSizeWithSpacing
            } else {
                pagerState.firstVisiblePageOffset
            }

            // Start from the page-aligned distance and extend it by whole pages.
            var distance = baseOffset * -1f

            // Example: baseDistance 900, page 400, offset 100 steps -100, 300, 700, 1100,
            // overshooting to stay page-aligned. For -900 it steps -100, -500, -900 and stops
            // there.
            while (baseDistance > 0 && distance < baseDistance) {
                distance += pagerState.pageSizeWithSpacing
            }
            while (baseDistance < 0 && distance > baseDistance) {
                distance -= pagerState.pageSizeWithSpacing
            }
            distance
        }
    }
}
