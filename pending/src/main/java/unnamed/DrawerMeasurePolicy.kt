/*
 * Measures every child with its minimum size relaxed to zero, sizes the layout to the widest and
 * tallest child, and passes placement to a PlacementBlock with the drawer state, open flag and
 * offset state. Placement gets the computed width and the list of measured children.
 */
package unnamed

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

class DrawerMeasurePolicy(
    @JvmField val drawerState: DrawerState,
    @JvmField val openState: MutableState<Boolean>,
    @JvmField val offsetState: MutableFloatState,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Zeroing only the minimums lets each child take any size up to the incoming maximums, so
        // no child is stretched to fill the parent.
        val gridMeasureContext = constraints.copy(minWidth = 0, minHeight = 0)
        val list = ArrayList<Placeable>(measurables.size)
        val count = measurables.size
        var index = 0
        // The helper measures the child into the list and returns the next index
        while (index < count) {
            index = MeasureUtils.measureInto(measurables[index], gridMeasureContext, list, index, 1)
        }
        // Width is the largest child width, or 0 with no children; for widths 100 and 240 the
        // layout is 240 wide.
        val slotsPerLine = list.maxByOrNull { it.width }?.width ?: 0
        val crossAxisSizes = list.maxByOrNull { it.height }?.height ?: 0
        // The same width value goes into PlacementBlock, so placement works against the layout's
        // own width.
        return layout(
            width = slotsPerLine,
            height = crossAxisSizes,
            placementBlock = PlacementBlock(drawerState, slotsPerLine, list, openState, offsetState, 3)
        )
    }
}
