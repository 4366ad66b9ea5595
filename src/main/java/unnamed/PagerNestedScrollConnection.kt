@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.ComposeFoundationFlags
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Velocity
import java.util.concurrent.CancellationException
import kotlin.math.abs
import kotlin.math.sign

/**
 * Nested scroll connection that lets a pager consume user scroll while it rests between pages.
 */
internal class PagerNestedScrollConnection(
    private val pagerState: PagerState,
    private val orientation: Orientation,
    private val layoutDirection: LayoutDirection,
) : NestedScrollConnection {

    /**
     * Leftover velocity along the paging axis is returned as consumed, while the cross-axis
     * component is reported as zero.
     */
    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        // Only the velocity on the cross axis is consumed.
        return if (orientation == Orientation.Vertical) {
            available.copy(x = 0f)
        } else {
            available.copy(y = 0f)
        }
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Only user drags are adjusted here; flings and side-effect scrolls pass through to the
        // child untouched.
        if (source != NestedScrollSource.UserInput) return Offset.Zero

        val offsetFraction = pagerState.currentPageOffsetFraction
        // A pager resting on a page (fraction within 1e-6 of zero) consumes nothing, so the child
        // scrolls normally.
        if (abs(offsetFraction) <= 1e-6) return Offset.Zero

        val isVertical = orientation == Orientation.Vertical

        val delta = if (isVertical) available.y else available.x
        if (abs(delta) <= 0) return Offset.Zero

        val currentPagerLayoutInfo = pagerState.layoutInfo

        // The maximum amount of discrepancy between the dragged position
        // of the pager and the new position of the pager.
        val offsetAsPx = offsetFraction * pagerState.pageSize
        val pageOffsetUnit = currentPagerLayoutInfo.pageSize + currentPagerLayoutInfo.pageSpacing
        // One full page plus spacing, signed opposite to the current offset fraction.
        val offScreenDirection = pageOffsetUnit * -offsetFraction.sign

        // Fraction depends on the direction, so we switch it.
        val lowerBound: Float
        val upperBound: Float

        if (offsetFraction > 0) {
            // Switch lower &higher bounds
            upperBound = offsetAsPx
            lowerBound = offScreenDirection + offsetAsPx
        } else {
            upperBound = offScreenDirection + offsetAsPx
            lowerBound = offsetAsPx
        }

        // The delta is clamped so the pager moves no further than the page edge on either side.
        // Example: page 1000, spacing 0, fraction 0.3 gives offsetAsPx 300 and bounds [-700, 300].
        val deltaOrReverseDelta = delta.coerceIn(lowerBound, upperBound)

        // We need to handle the case where the pager is RTL and the pager is horizontal
        val layoutDirectionResult =
            if (
                ComposeFoundationFlags.isReverseLayoutNestedScrollConnectionInPagerFixEnabled &&
                orientation == Orientation.Horizontal &&
                (layoutDirection == LayoutDirection.Rtl) != currentPagerLayoutInfo.reverseLayout
            ) {
                // When RTL and reverseLayout disagree, the horizontal axis is flipped, so the
                // delta is dispatched without the sign inversion.
                pagerState.dispatchRawDelta(deltaOrReverseDelta)
            } else {
                -pagerState.dispatchRawDelta(-deltaOrReverseDelta)
            }

        // The delta on the cross axis is reported back unchanged.
        return Offset(
            if (orientation == Orientation.Horizontal) layoutDirectionResult else available.x,
            if (orientation == Orientation.Vertical) layoutDirectionResult else available.y,
        )
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        val delta = if (orientation == Orientation.Horizontal) available.x else available.y

        // A leftover side-effect delta on the paging axis cancels the running scroll by throwing;
        // a zero delta ends quietly.
        if (source == NestedScrollSource.SideEffect) {
            if (delta == 0f) {
                return Offset.Zero
            }
            throw CancellationException("Scroll cancelled")
        }

        return Offset.Zero
    }
}
