/*
 * Places a child against an alignment line. A horizontal line moves it only vertically, and any
 * other line moves it only horizontally. The position is either the fixed start offset or is
 * measured back from the container's far edge when the offset is Dp.Unspecified.
 */
package unnamed

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.HorizontalAlignmentLine
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Dp

internal class AlignmentLinePlacement(
    private val alignmentLine: AlignmentLine,
    private val offset: Float,
    private val startOffset: Int,
    private val containerWidth: Int,
    private val alignmentPosition: Int,
    private val placeable: Placeable,
    private val containerHeight: Int,
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        val isHorizontal = alignmentLine is HorizontalAlignmentLine
        val isUnspecified = Dp(offset) == Dp.Unspecified
        // Example: with a vertical line, an unspecified offset, containerWidth 100,
        // alignmentPosition 20 and width 30, x = 100 - 20 - 30 = 50.
        val x = if (isHorizontal) 0
        else if (!isUnspecified) startOffset
        else containerWidth - alignmentPosition - placeable.width
        val y = if (!isHorizontal) 0
        else if (isUnspecified) containerHeight - alignmentPosition - placeable.height
        else startOffset
        with(scope) { placeable.placeRelative(x, y) }
    }
}
