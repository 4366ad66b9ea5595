/*
 * A layout modifier node that measures its child with the incoming constraints unchanged and
 * reports the child's own size. It hands placement to PlaceableNodePlacement together with this
 * node; measure itself never reads scale or cachedPlaceable.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints

class PlaceableLayoutNode : LayoutModifierNode, Modifier.Node() {
    var scale = 0f
    var cachedPlaceable: Any? = null

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        return layout(placeable.width, placeable.height, placementBlock = PlaceableNodePlacement(placeable, this@PlaceableLayoutNode))
    }
}
