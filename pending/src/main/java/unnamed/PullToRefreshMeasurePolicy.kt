/*
 * Measures one child with the given constraints and reports a layout of exactly the child's size.
 * Placement is handed to a PullToRefreshIndicatorPlacement block, which receives the measured
 * child, the pull state and the indicator settings.
 */
package unnamed

import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

internal class PullToRefreshMeasurePolicy(
    private val state: PullToRefreshState,
    private val refreshing: Boolean,
    private val threshold: Float,
    private val indicatorOffset: Float,
    private val shape: Shape
) : Function3<MeasureScope, Measurable, Constraints, MeasureResult> {

    override fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // Constraints pass through unchanged, so the layout width and height below are whatever
        // the child picks within them.
        val placeable = measurable.measure(constraints)

        return scope.layout(
            width = placeable.width,
            height = placeable.height,
            placementBlock = PullToRefreshIndicatorPlacement(
                placeable,
                state,
                refreshing,
                threshold,
                indicatorOffset,
                shape
            )
        )
    }
}
