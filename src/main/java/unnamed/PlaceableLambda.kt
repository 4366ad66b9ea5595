/*
 * Places the wrapped placeable at the parent's top-left origin, without right-to-left mirroring.
 */
package unnamed

import androidx.compose.ui.layout.Placeable

class PlaceableLambda(private val placeable: Placeable) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(p1: Placeable.PlacementScope) = with(p1) { placeable.place(0, 0) }
}
