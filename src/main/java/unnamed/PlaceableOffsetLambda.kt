/*
 * Places a Placeable at a fixed float offset rounded to whole pixels, and the kind byte picks
 * which rounding is used.
 */
package unnamed

import androidx.compose.ui.layout.Placeable
import kotlin.math.roundToInt

internal class PlaceableOffsetLambda(private val placeable: Placeable, private val offsetX: Float, private val offsetY: Float, private val kind: Byte): (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        val x: Int
        val y: Int
        when (kind.toInt()) {
            0, 1 -> {
                x = offsetX.roundToInt()
                y = offsetY.roundToInt()
            }
            // Math.round yields 0 for NaN where roundToInt throws
            else -> {
                x = Math.round(offsetX)
                y = Math.round(offsetY)
            }
        }
        with(placementScope) {
            // Because place is used rather than placeRelative, the offset is applied as given,
            // with no mirroring in right-to-left layouts.
            placeable.place(x = x, y = y)
        }
    }
}
