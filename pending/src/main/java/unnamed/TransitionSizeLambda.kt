/*
 * Measures a child with the incoming constraints and reports its measured size, except in the
 * lookahead pass. There, a child whose transition target state fails targetPredicate reports a
 * zero size. The child is still measured and handed to PlaceablePlacementLambda for placement in
 * either case.
 */
package unnamed

import androidx.compose.animation.core.Transition
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

class TransitionSizeLambda(
    val targetPredicate: (Any?) -> Boolean,
    val transition: Transition<Any?>
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult =
        scope.run {
            val placeable = measurable.measure(constraints)
            // Example: a 200x80 child whose target fails the predicate reports 0x0 during
            // lookahead but 200x80 in the main pass.
            val size = if (isLookingAhead) {
                if (!targetPredicate(
                        transition.targetState
                    )
                ) {
                    IntSize.Zero
                } else {
                    IntSize(placeable.width, placeable.height)
                }
            } else {
                IntSize(placeable.width, placeable.height)
            }
            layout(size.width, size.height, placementBlock = PlaceablePlacementLambda(placeable))
        }
}
