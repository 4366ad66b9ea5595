/*
 * Places the child at offset zero, then reports that lookahead placement to the node's shared
 * element along with its entry.
 */
package unnamed

import androidx.compose.animation.SharedBoundsNode
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope

class SharedBoundsPlacementLambda(
    private val node: SharedBoundsNode,
    private val placeable: Placeable
) : Function1<PlacementScope, Unit> {
    override fun invoke(placementScopex: PlacementScope) {
        with(placementScopex) {
            placeable.place(0, 0)
        }
        node.sharedElement.onLookaheadPlaced(placementScopex, node.sharedElementEntry)
    }
}
