/*
 * Adapts a no-argument Boolean check into a placement callback that ignores its scope and
 * coordinates.
 */
package unnamed

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable

class PlacementPredicateLambda(
    private val predicate: () -> Boolean
) : (Placeable.PlacementScope, LayoutCoordinates) -> Boolean {

    override fun invoke(
        scope: Placeable.PlacementScope,
        coordinates: LayoutCoordinates
    ): Boolean = predicate()
}
