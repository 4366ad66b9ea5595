/*
 * Places the given placeable at the parent's origin, mirrored in right-to-left layouts.
 */
package unnamed

import androidx.compose.ui.layout.Placeable

class PlaceableRelativeLambda(
    private val placeable: Placeable,
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) { placeable.placeRelative(0, 0) }
    }
}
