/*
 * Layout modifier node that gives its content a minimum width and height in Dp while leaving the
 * incoming maximums untouched. Measuring raises a zero incoming minimum to the configured size,
 * capped by the maximum, then measures the child once and sizes itself to it. Intrinsic queries
 * report the larger of the child's value and the configured size, so intrinsic-based parents see
 * the same floor. A NaN dimension turns the floor off for that axis.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class IntrinsicSizeModifier : Modifier.Node(), LayoutModifierNode {
    /**
     * Either field may hold a NaN Dp to leave that axis free; the default 0 dp adds no floor.
     */
    var width: Dp = Dp(0f)
    var height: Dp = Dp(0f)

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val wrappedConstraints = calculateContentConstraints(constraints)
        val placeable = measurable.measure(wrappedConstraints)
        return layout(placeable.width, placeable.height) {
            placeable.placeRelative(0, 0)
        }
    }

    override fun IntrinsicMeasureScope.minIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int
    ): Int {
        val wrapped = measurable.minIntrinsicWidth(height)
        // Example: child reports 40 px and width resolves to 48 px, so 48 is returned; a child at
        // 60 px returns 60.
        return if (wrapped < calculateWidthRange()) {
            calculateWidthRange()
        } else {
            wrapped
        }
    }

    override fun IntrinsicMeasureScope.minIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int
    ): Int {
        val wrapped = measurable.minIntrinsicHeight(width)
        return if (wrapped < calculateHeightRange()) {
            calculateHeightRange()
        } else {
            wrapped
        }
    }

    override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int
    ): Int {
        val wrapped = measurable.maxIntrinsicWidth(height)
        return if (wrapped < calculateWidthRange()) {
            calculateWidthRange()
        } else {
            wrapped
        }
    }

    override fun IntrinsicMeasureScope.maxIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int
    ): Int {
        val wrapped = measurable.maxIntrinsicHeight(width)
        return if (wrapped < calculateHeightRange()) {
            calculateHeightRange()
        } else {
            wrapped
        }
    }

    private fun Density.calculateWidthRange(): Int {
        return if (!width.value.isNaN()) {
            width.roundToPx()
        } else {
            0
        }
    }

    private fun Density.calculateHeightRange(): Int {
        return if (!height.value.isNaN()) {
            height.roundToPx()
        } else {
            0
        }
    }

    private fun Density.calculateContentConstraints(
        constraints: Constraints
    ): Constraints {
        val minWidth: Int
        // Only a zero incoming minimum is replaced, so a parent's non-zero minimum wins. Example:
        // 100 dp at density 2 gives 200 px, which a maxWidth of 150 cuts to 150; coerceAtLeast
        // keeps a negative Dp from giving a negative minimum.
        if (!width.value.isNaN() && constraints.minWidth == 0) {
            val width = width.roundToPx()
                .coerceAtLeast(0)
            minWidth = width.coerceAtMost(constraints.maxWidth)
        } else {
            minWidth = constraints.minWidth
        }
        val minHeight: Int
        if (!height.value.isNaN() && constraints.minHeight == 0) {
            val height = height.roundToPx()
                .coerceAtLeast(0)
            minHeight = height.coerceAtMost(constraints.maxHeight)
        } else {
            minHeight = constraints.minHeight
        }
        // Maximums pass through, so the child may still grow as far as the parent allows.
        val wrappedConstraints = Constraints(
            minWidth = minWidth,
            maxWidth = constraints.maxWidth,
            minHeight = minHeight,
            maxHeight = constraints.maxHeight
        )
        return wrappedConstraints
    }
}
