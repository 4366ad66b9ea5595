/*
 * Lays out one child inside fixed padding. It resolves the four sides for the current layout
 * direction and measures the child in constraints shrunk by the padding. The reported size adds
 * the padding back, clamped to the incoming constraints. padding is lateinit and must be assigned
 * before the first measure pass.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset

class PaddingModifierNode : Modifier.Node(), LayoutModifierNode {
    public lateinit var padding: PaddingValues

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val calculateLeftPadding = padding.calculateLeftPadding(layoutDirection)
        val calculateTopPadding = padding.calculateTopPadding()
        val calculateRightPadding = padding.calculateRightPadding(layoutDirection)
        val calculateBottomPadding = padding.calculateBottomPadding()

        if (calculateLeftPadding < 0.dp || calculateTopPadding < 0.dp || calculateRightPadding < 0.dp || calculateBottomPadding < 0.dp) {
            throw IllegalArgumentException("Padding must be non-negative")
        }

        // Each side is rounded to whole pixels on its own, and the sums use those rounded values;
        // left and top are kept for placement. Example: at density 2, left 4.dp and right 6.dp
        // give 8 + 12 = 20 px; with maxWidth 100 the child may be at most 80 px wide, and 80 + 20
        // = 100 fits.
        val roundToPxLeft = calculateLeftPadding.roundToPx()
        val horizontalPadding = calculateRightPadding.roundToPx() + roundToPxLeft
        val roundToPxTop = calculateTopPadding.roundToPx()
        val verticalPadding = calculateBottomPadding.roundToPx() + roundToPxTop

        val placeable = measurable.measure(constraints.offset(-horizontalPadding, -verticalPadding))
        return layout(
            constraints.constrainWidth(placeable.width + horizontalPadding),
            constraints.constrainHeight(placeable.height + verticalPadding),
            placementBlock = PaddingPlacementBlock(placeable, roundToPxLeft, roundToPxTop, 2)
        )
    }
}
