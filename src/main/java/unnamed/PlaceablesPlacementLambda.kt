/*
 * Places up to three children during a layout's placement step. The first is always placed at x 0
 * and its given y, while the second and third are placed only when not null, each at its own
 * offsets. placeRelative mirrors the x offset in right-to-left layouts.
 */
package unnamed

import androidx.compose.ui.layout.Placeable

class PlaceablesPlacementLambda(
    val firstPlaceable: Placeable,
    val firstY: Int,
    val secondPlaceable: Placeable?,
    val secondX: Int,
    val secondY: Int,
    val thirdPlaceable: Placeable?,
    val thirdX: Int,
    val thirdY: Int
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            firstPlaceable.placeRelative(0, firstY)
            secondPlaceable?.let { it.placeRelative(secondX, secondY) }
            thirdPlaceable?.let { it.placeRelative(thirdX, thirdY) }
        }
    }
}
