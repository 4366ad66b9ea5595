/*
 * Places up to three children at one shared horizontal offset and a common vertical offset, both
 * computed from the current and previous predictive-back events. The states are read each time the
 * block runs, so placement follows whatever back event is stored at that moment. The first two
 * children use their own vertical offsets. The optional third child is stacked under the second.
 */
package unnamed

import androidx.activity.BackEventCompat
import androidx.compose.material3.calculatePredictiveBackOffsetX
import androidx.compose.material3.calculatePredictiveBackOffsetY
import androidx.compose.material3.i
import androidx.compose.material3.j
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable

class SearchBarPlacementBlock(
    private val measureScope: MeasureScope,
    private val anchorOffset: Long,
    private val backEventState :MutableState<BackEventCompat?>,
    private val minX: Float,
    private val minY: Float,
    private val previousBackEventState : MutableState<BackEventCompat?>,
    private val topPadding: Int,
    private val firstPlaceable: Placeable,
    private val firstVerticalOffset: Int,
    private val secondPlaceable: Placeable,
    private val secondVerticalOffset: Int,
    private val thirdPlaceable: Placeable?,
    private val thirdVerticalOffset: Int
): (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // The dp values i and j are converted to pixels with the measure scope's density.
        val padding = measureScope.roundToPx(i)
        val width = measureScope.layoutDirection
        val offsetX = calculatePredictiveBackOffsetX(anchorOffset, padding, backEventState.value, width, minX, minY)
        val gap = measureScope.roundToPx(j)
        val offsetY = calculatePredictiveBackOffsetY(anchorOffset, padding, backEventState.value, previousBackEventState.value, topPadding, gap, minY)
        with(scope) { firstPlaceable.placeRelative(offsetX, offsetY + firstVerticalOffset) }
        with(scope) { secondPlaceable.placeRelative(offsetX, offsetY + secondVerticalOffset) }
        if(thirdPlaceable != null) {
            // Example: a second offset of 40, a second height of 56 and a third offset of 8 put
            // the third child at offsetY + 104.
            val toAdd = thirdVerticalOffset + secondPlaceable.height
            with(scope) { thirdPlaceable.placeRelative(offsetX, offsetY + secondVerticalOffset + toAdd) }
        }
    }
}
