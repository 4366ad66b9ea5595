/*
 * Measures a single child and reports either its measured size or an animated size to the parent,
 * depending on the pass and on whether a deferred size animation is attached. In the lookahead
 * pass the child's own size is always reported and kept in the lookahead fields. In the main pass
 * the deferred animation is driven toward the measured size, and its State is published to the
 * animated content scope. Measure stores the placeable and size on the node before handing the
 * matching placement block to layout, so each pass keeps its own pair.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.animation.AnimatedContentTransitionScopeImpl
import androidx.compose.animation.LayoutModifierNodeWithPassThroughIntrinsics
import androidx.compose.animation.a
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.State
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

class AnimatedContentSizeModifier(
    var sizeAnimation: Transition<*>.DeferredAnimation<IntSize, *>?,
    var sizeState: State<IntSize?>,
    var animatedContentScope: AnimatedContentTransitionScopeImpl<*>
) : LayoutModifierNodeWithPassThroughIntrinsics() {
    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val placeable = measurable.measure(constraints)
        // Size reported to the parent for this pass.
        val size: IntSize
        // Lookahead takes precedence even when an animation exists, so lookahead layout always
        // sees the settled content size rather than an intermediate one.
        if (isLookingAhead) {
            // Do not animate in the lookahead pass
            size = IntSize(placeable.width, placeable.height)
        } else if (sizeAnimation == null) {
            // Without a size animation, snap directly to the measured size
            size = IntSize(placeable.width, placeable.height)
            // With no animation the target equals the measured size, so targetSize never lags
            // behind the content.
            targetSize = IntSize(placeable.width, placeable.height)
        } else {
            val measuredSize = IntSize(placeable.width, placeable.height)
            val sizeAnim = sizeAnimation!!
            // Both the spec and the target-by-state object receive the measured size of this pass.
            // The animation then moves toward the newest measurement on each remeasure.
            val animatedSize = sizeAnim.animate(
                SizeTransitionSpec(this@AnimatedContentSizeModifier, measuredSize),
                TargetSizeByState(this@AnimatedContentSizeModifier, measuredSize)
            )
            // The scope gets the live animated State, not a snapshot, so readers outside this node
            // see later frames too.
            animatedContentScope.animatedSize = animatedSize
            size = animatedSize.value
            // targetSize follows the current animated value. While the animation runs it is an
            // intermediate size, not the measured one.
            targetSize = animatedSize.value
        }

        return if (isLookingAhead) {
            // Lookahead results go into separate fields so they never overwrite the placeable and
            // size used by the main pass.
            lookaheadPlaceable = placeable
            lookaheadSize = size
            layout(
                size.width,
                size.height,
                placementBlock = lookaheadPlacement
            )
        } else {
            this@AnimatedContentSizeModifier.placeable = placeable
            this@AnimatedContentSizeModifier.size = size
            layout(
                size.width,
                size.height,
                placementBlock = placement
            )
        }
    }

    var lookaheadPlaceable: Placeable? = null
    var lookaheadSize: IntSize = IntSize.Zero

    var size: IntSize = IntSize.Zero
    var placeable: Placeable? = null

    /**
     * Both placement blocks are created once per node and reused on every measure instead of
     * allocating a new lambda each pass.
     */
    val lookaheadPlacement = LookaheadPlacementBlock(this)
    val placement = PlacementBlock(this)
    var targetSize: IntSize = a

    /**
     * Restores targetSize to the same initial value the field starts with, so a recycled node does
     * not carry over the previous target.
     */
    override fun onReset() {
        super.onReset()
        targetSize = a
    }
}
