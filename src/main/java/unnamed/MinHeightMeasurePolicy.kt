/*
 * Measures every child with the incoming constraints and sizes the layout to the full max width
 * and the shortest child's height, or 0 when there are no children. All children are placed at x
 * 0.
 */
package unnamed

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

object MinHeightMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val placeables = measurables.map { it.measure(constraints) }
        val minHeight = placeables.minOfOrNull { it.height } ?: 0

        return layout(constraints.maxWidth, minHeight) {
            placeables.forEach { placeable ->
                val alignmentCenterLine = placeable.get(LastBaseline)

                // Offset by the baseline when the placeable has one
                val y = if (alignmentCenterLine != AlignmentLine.Unspecified) {
                    (minHeight - placeable.height) + alignmentCenterLine
                } else {
                    (minHeight - placeable.height) / 2 // Centers the content
                }

                placeable.placeRelative(x = 0, y = y)
            }
        }
    }
}
