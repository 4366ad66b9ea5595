package unnamed

import androidx.compose.animation.SharedTransitionScope
import androidx.compose.ui.layout.ApproachMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.unit.Constraints

// Measures the content with the given constraints and lays it out at its measured size,
// placing it through the shared transition scope.
class SharedTransitionMeasureLambda(
    val contentProvider: () -> Any,
    val sharedTransitionScope: SharedTransitionScope,
) : Function3<ApproachMeasureScope, Measurable, Constraints, MeasureResult> {

    override fun invoke(
        target: ApproachMeasureScope,
        measurable: Measurable,
        p2: Constraints,
    ): MeasureResult {
        // Constraints pass through unchanged, and the layout takes exactly the measured size, so
        // this node adds no space. Positioning is left to the shared transition scope at placement
        // time.
        val placeable = measurable.measure(p2)
        return target.layout(
            width = placeable.width,
            height = placeable.height,
            placementBlock = {
                sharedTransitionPlacement(contentProvider, placeable, sharedTransitionScope, this)
            },
        )
    }
}
