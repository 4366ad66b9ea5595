/*
 * Chooses the spring that animates shared-element bounds from a kind byte fixed at construction.
 * The initial and target rects are ignored.
 */
package unnamed

import androidx.compose.animation.BoundsTransform
import androidx.compose.animation.a
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.ui.geometry.Rect

class SharedBoundsTransition(private val sharedBoundsTransitionKind: Byte) : BoundsTransform {
    override fun createAnimationSpec(
        initialBounds: Rect,
        targetBounds: Rect
    ): FiniteAnimationSpec<Rect> = when (sharedBoundsTransitionKind.toInt()) {
        // Kind 0 is a critically damped spring with no overshoot and stiffness 400.
        0 -> spring(dampingRatio = 1f, stiffness = 400f, visibilityThreshold = Rect.VisibilityThreshold)
        1 -> spring(visibilityThreshold = Rect.VisibilityThreshold)
        else -> a
    }
}
