/*
 * Places pre-measured rows of children. For each row it builds item widths with spacing added
 * after every item but the last. Arrangement.End then computes the x positions across totalWidth.
 * Each child is placed at its x and at its row's entry in yOffsets.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Dp

class PlaceRowsLambda(val rows: ArrayList<List<Placeable>>, val measureScope: MeasureScope, val spacing: Float, val totalWidth: Int, val yOffsets: ArrayList<Int>) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        rows.indices.forEach { rowIndex ->
            val row = rows[rowIndex]
            val horizontalGaps = IntArray(row.size)
            for (i in 0 until row.size) {
                // Example: widths 40 and 60 with spacing rounding to 8 px give [48, 60], and the
                // last item gets no trailing gap.
                horizontalGaps[i] = row[i].width + if (i < row.lastIndex) with(measureScope) { Dp(spacing).roundToPx() } else 0
            }
            val positions = IntArray(row.size)
            with(Arrangement.End) {
                // positions is filled in place. In left-to-right layout with totalWidth 200, the
                // example above gets x 92 and 140, so the row ends flush at 200.
                measureScope.arrange(totalWidth, horizontalGaps, measureScope.layoutDirection, positions)
            }
            row.indices.forEach { columnIndex ->
                val placeable = row[columnIndex]
                with(scope) {
                    placeable.place(positions[columnIndex], yOffsets[rowIndex])
                }
            }
        }
    }
}
