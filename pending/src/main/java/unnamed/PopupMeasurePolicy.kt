/*
 * Pushes the captured layout direction into the PopupLayout each time measurement runs. It then
 * reports a zero-sized layout that places none of the measurables.
 */
package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupLayout

final class PopupMeasurePolicy(
   val popupLayout: PopupLayout,
   val layoutDirection: LayoutDirection
) : MeasurePolicy {
   public override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
      popupLayout.setParentLayoutDirection(this@PopupMeasurePolicy.layoutDirection);
      // Zero size keeps this node from taking any space.
      return layout(0, 0) {}
   }
}
