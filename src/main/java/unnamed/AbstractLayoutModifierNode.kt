/*
 * Base layout node that lets a subclass choose the constraints its single child is measured with.
 * measure first asks measureConstraints for target constraints. If shouldConstrain returns true,
 * it clamps them into the incoming constraints. It then measures the child, sizes the layout to
 * the child and places the child at the origin. All four intrinsic size queries go to the child
 * unchanged.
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
import androidx.compose.ui.unit.constrain

/**
 * This implementation allows a [LayoutModifierNode] to form a constraint [Constraints] object to
 * pass to [Measurable.measure].
 */
public abstract class AbstractLayoutModifierNode() : Modifier.Node(), LayoutModifierNode {
  public abstract fun shouldConstrain(): Boolean

  public abstract fun measureConstraints(measurable: Measurable, constraints: Constraints): Constraints

  public final override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints):
      MeasureResult {
    val targetConstraints = measureConstraints(measurable, constraints)
    val placeable = measurable.measure(
        if (shouldConstrain()) constraints.constrain(targetConstraints) else targetConstraints)
    return layout(placeable.width, placeable.height) {
      placeable.place(0, 0)
    }
  }

  public override fun IntrinsicMeasureScope.minIntrinsicWidth(
    measurable: IntrinsicMeasurable,
    height: Int,
  ): Int = measurable.minIntrinsicWidth(height)

  public override fun IntrinsicMeasureScope.minIntrinsicHeight(
    measurable: IntrinsicMeasurable,
    width: Int,
  ): Int = measurable.minIntrinsicHeight(width)

  public override fun IntrinsicMeasureScope.maxIntrinsicWidth(
    measurable: IntrinsicMeasurable,
    height: Int,
  ): Int = measurable.maxIntrinsicWidth(height)

  public override fun IntrinsicMeasureScope.maxIntrinsicHeight(
    measurable: IntrinsicMeasurable,
    width: Int,
  ): Int = measurable.maxIntrinsicHeight(width)
}
