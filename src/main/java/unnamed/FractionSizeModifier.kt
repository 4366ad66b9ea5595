/*
 * Measures its child at a fraction of sizes read from two State objects. Each axis is handled
 * alone. When a state is set and finite, the child gets an exact size equal to fraction times that
 * value. Otherwise that axis keeps the incoming bounds. The node reports the child's size and
 * places the child at the origin.
 */
package unnamed

import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints

class FractionSizeModifier : Modifier.Node(), LayoutModifierNode {
    var fraction: Float = 0f
    var widthState: State<Number>? = null
    var heightState: State<Number>? = null

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // For example, fraction 0.5 with widthState 300 gives 150. A missing state or an infinite
        // value leaves the width unlimited here.
        val maxWidth =
            if (widthState != null && widthState!!.value.toInt() != Constraints.Infinity) {
                Math.round(fraction * widthState!!.value.toFloat())
            } else {
                Constraints.Infinity
            }
        val maxHeight = if (heightState != null && heightState!!.value.toInt() != Constraints.Infinity) {
            Math.round(fraction * heightState!!.value.toFloat())
        } else {
            Constraints.Infinity
        }

        // A finite fraction width sets min and max to the same value, which fixes the width
        // exactly. This can be larger than the incoming maxWidth.
        val constrainedWidth = if (maxWidth != Constraints.Infinity) {
            maxWidth
        } else {
            constraints.minWidth
        }

        var constrainedHeight = if (maxHeight != Constraints.Infinity) {
            maxHeight
        } else {
            constraints.minHeight
        }
        // Constraints requires sizes that are not negative, so a negative fraction or state value
        // throws here.
        val wrappedConstraints = Constraints(
            minWidth = constrainedWidth,
            minHeight = constrainedHeight,
            maxWidth =
                if (maxWidth == Constraints.Infinity) constraints.maxWidth else maxWidth,
            maxHeight =
                if (maxHeight == Constraints.Infinity) constraints.maxHeight else maxHeight
        )
        val placeable = measurable.measure(wrappedConstraints)
        return layout(placeable.width, placeable.height) {
            placeable.placeRelative(0, 0)
        }
    }
}
