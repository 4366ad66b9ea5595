/*
 * Places a child during a bounds animation. The node's target bounds are used, or its current
 * bounds when there is no target. This layout's position in the lookahead scope is subtracted from
 * them, and the child is placed at the rounded difference.
 */
package unnamed

import androidx.compose.animation.BoundsAnimationModifierNode
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt

class BoundsPlacementBlock(
    val node: BoundsAnimationModifierNode,
    val placeable: Placeable,
) : Lambda<Unit>(1), Function1<Placeable.PlacementScope, Unit> {

    /**
     * Places [placeable] at the top-left of the animated bounds, taken relative to the
     * lookahead scope coordinates.
     *
     * @param scope placement scope the placeable is placed in
     */
    override fun invoke(scope: Placeable.PlacementScope) {
        val target = node.z.value
        val lookaheadScope = node.lookaheadScope
        val coordinates = scope.coordinates
        val offset: Offset? = if (coordinates != null) {
            with(lookaheadScope) {
                scope.lookaheadScopeCoordinates.localPositionOf(
                    coordinates,
                    Offset.Zero,
                    node.animateMotionFrameOfReference
                )
            }
        } else {
            null
        }
        val currentOffset: Offset
        // A present target also updates the current bounds in node.z through updateCurrentBounds
        // before its top-left is used.
        if (target != null) {
            node.z.updateCurrentBounds(
                target.topLeft,
                target.size
            )
            currentOffset = target.topLeft
        } else {
            currentOffset = node.z.currentBounds?.topLeft ?: Offset.Zero
        }
        // When there are no coordinates no correction is made, so the child is placed at (0, 0).
        val offsetAdjustment = if (offset != null) {
            currentOffset - offset
        } else {
            Offset.Zero
        }

        // Example: a top-left of (120.4, 40.6) minus a position of (100, 30) gives (20.4, 10.6),
        // which is placed at (20, 11).
        val x = offsetAdjustment.x.roundToInt()
        val y = offsetAdjustment.y.roundToInt()
        with(scope) {
            placeable.place(x, y)
        }
    }
}
