/*
 * Measures one child under constraints loosened by direction and fillSize, then reports a wrapper
 * size clamped back into the incoming constraints. A Vertical direction keeps the incoming minimum
 * width, and a Horizontal direction keeps the incoming minimum height; any other minimum drops to
 * zero. With fillSize set, each axis the direction does not name becomes unbounded. Placement is
 * handed to ConstrainedPlacementLambda with the node, the wrapper size and the child placeable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.layout.Direction
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints

class ConstrainedLayoutModifierNode : Modifier.Node(), LayoutModifierNode {
    var direction: Direction? = null
    var fillSize: Boolean = false
    var layoutBlock: ((Any?, Any?) -> Any?)? = null

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        // A horizontal or null direction lets the child be as narrow as it likes, because its
        // minimum width becomes zero.
        val minWidth = if (direction == Direction.Vertical) constraints.minWidth else 0
        val minHeight = if (direction == Direction.Horizontal) constraints.minHeight else 0
        // Example: with direction Horizontal and fillSize true, maxWidth becomes Int.MAX_VALUE and
        // maxHeight stays at the incoming value; with a null direction, both become unbounded.
        val maxWidth = if (direction != Direction.Vertical && fillSize) {
            Int.MAX_VALUE
        } else {
            constraints.maxWidth
        }
        val maxHeight = if (direction != Direction.Horizontal && fillSize) {
            Int.MAX_VALUE
        } else {
            constraints.maxHeight
        }
        val childConstraints =
            Constraints(minWidth, maxWidth, minHeight, maxHeight)
        val placeable = measurable.measure(childConstraints)

        // Clamping keeps the reported size within the parent's constraints even when the child
        // outgrew them. A child 5000 wide under a maxWidth of 1080 gives a wrapper 1080 wide.
        val wrapperWidth = placeable.width.coerceIn(constraints.minWidth, constraints.maxWidth)
        val wrapperHeight = placeable.height.coerceIn(constraints.minHeight, constraints.maxHeight)

        return layout(
            wrapperWidth,
            wrapperHeight,
            placementBlock = ConstrainedPlacementLambda(this@ConstrainedLayoutModifierNode, wrapperWidth, placeable, wrapperHeight, this)
        )
    }
}
