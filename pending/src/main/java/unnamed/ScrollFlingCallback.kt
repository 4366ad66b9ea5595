/*
 * Drives one frame of a snapping fling. It scrolls by the change in animated value since the
 * previous frame and stores the new value and velocity in Ref holders shared with its creator. It
 * cancels the animation when the consumed pixels miss the delta, no current item exists, a
 * boundary index is reached while reverseLayout is set, or a snap-back is performed. lastOffset
 * must hold the animation's starting value before the first frame, or the first delta includes the
 * gap.
 */
package unnamed

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.ScrollScope

import dev.chrisbanes.snapper.SnapperFlingBehavior
import dev.chrisbanes.snapper.SnapperLayoutItemInfo

import kotlin.jvm.internal.Ref
import kotlin.math.abs

class ScrollFlingCallback(
    val lastOffset: Ref.FloatRef,
    val scrollScope: ScrollScope,
    val velocityRef: Ref.FloatRef,
    val flingBehavior: SnapperFlingBehavior,
    val reverseLayout: Boolean,
    val itemCount: Int
) : Function1<AnimationScope<Float, AnimationVector1D>, Unit> {
    override fun invoke(animationScope: AnimationScope<Float, AnimationVector1D>) {
        val float: Float = animationScope.value - lastOffset.element

        // scrollBy returns the pixels actually consumed. For example, a delta of 10 with 9.2
        // consumed differs by 0.8, which is over the 0.5 tolerance below, so the animation is
        // cancelled.
        val scrollBy: Float = scrollScope.scrollBy(float)
        lastOffset.element = animationScope.value
        velocityRef.element = animationScope.velocity

        // cancel when the scroll could not consume the requested delta
        if (abs(float - scrollBy) > 0.5f) {
            animationScope.cancelAnimation()
        }

        val currentItem: SnapperLayoutItemInfo? = flingBehavior.layoutInfo.currentItem
        if (currentItem == null) {
            animationScope.cancelAnimation()
        } else {
            // cancel once the boundary index is reached in the fling direction
            if (animationScope.isRunning && reverseLayout) {
                // With itemCount 5, positive velocity stops at index 4 and negative velocity stops
                // at index 5.
                if (animationScope.velocity > 0f && currentItem.index == itemCount - 1) {
                    animationScope.cancelAnimation()
                }
                if (animationScope.velocity < 0f && currentItem.index == itemCount) {
                    animationScope.cancelAnimation()
                }
            }

            // isRunning is checked first, so no snap-back is attempted once an earlier step has
            // cancelled this frame.
            val performSnapBackIfNeeded: Boolean = animationScope.isRunning
                    && flingBehavior.performSnapBackIfNeeded(
                animationScope,
                currentItem,
                itemCount,
                { pixels: Float -> scrollScope.scrollBy(pixels) })
            if (performSnapBackIfNeeded) {
                animationScope.cancelAnimation()
            }
        }
    }
}
