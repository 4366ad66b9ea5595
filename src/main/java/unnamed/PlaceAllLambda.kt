/*
 * Places every measured child at the layout's top-left corner, in list order.
 */
package unnamed

import androidx.compose.ui.layout.Placeable

class PlaceAllLambda(private val placeables: ArrayList<Placeable>) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        placeables.forEach { place ->
            with(scope) { place.place(0, 0) }
        }
    }
}
