/*
 * Stacks every child at the top-left corner, measuring each with the parent's constraints
 * unchanged.
 */
package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.util.fastForEach
import androidx.compose.ui.util.fastMap

object SequentialMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val placeablesList = measurables.fastMap { measurable ->
            measurable.measure(constraints)
        }
        // The layout takes the maximum width and height; since all children share the origin,
        // later ones draw over earlier ones.
        return layout(constraints.maxWidth, constraints.maxHeight) {
            placeablesList.fastForEach { placeable ->
                placeable.place(0, 0)
            }
        }
    }
}
