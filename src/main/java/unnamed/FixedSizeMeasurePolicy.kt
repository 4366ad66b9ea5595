/*
 * Sizes the layout to the incoming constraints on each axis that is fixed, and to zero on any axis
 * that is not. It measures no children and places nothing.
 */
package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

object FixedSizeMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Example: a fixed width of 100 with a loose height of 0..200 gives a 100 by 0 layout.
        return layout(
            width = if (constraints.hasFixedWidth) constraints.maxWidth else 0,
            height = if (constraints.hasFixedHeight) constraints.maxHeight else 0,
            placementBlock = {}
        )
    }
}
