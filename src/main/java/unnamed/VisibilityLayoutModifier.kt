/*
 * A layout modifier that always measures its child but, when not visible, reports a zero size and
 * places nothing, so the child takes no space and is not drawn.
 */
package unnamed

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.InspectorValueInfo
import androidx.compose.ui.unit.Constraints

class VisibilityLayoutModifier(
    val visible: Boolean,
    inspectorInfo: InspectorInfo.() -> Unit,
) : LayoutModifier, InspectorValueInfo(inspectorInfo) {

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraits: Constraints
    ): MeasureResult {
        val placeable = measurable.measure(constraits)
        if (!visible) return layout(0, 0) {}
        return layout(placeable.width, placeable.height) {
            placeable.place(0, 0)
        }
    }

    /**
     * Equality and the hash use only visible, so two instances with different inspector info still
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        val otherModifier = other as? VisibilityLayoutModifier ?: return false
        return visible == otherModifier.visible
    }

    override fun hashCode(): Int {
        return visible.hashCode()
    }
}
