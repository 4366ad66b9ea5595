/*
 * Measure policy that ignores its children and reports the smallest size the constraints allow,
 * placing nothing.
 */
package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

object EmptyMeasurePolicy : MeasurePolicy
{

    public override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult

    {
        // E.g. constraints of width 0..300 and height 50..80 give a 0 by 50 layout.
        return layout(constraints.minWidth,constraints.minHeight) {}
    }



}
