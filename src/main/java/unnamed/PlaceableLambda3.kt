/*
 * Places the held placeable at the origin of whatever placement scope it is given.
 */
package unnamed

import androidx.compose.ui.layout.Placeable

class PlaceableLambda3(private val placeable: Placeable) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) { placeable.place(0, 0) }
    }
}
