/*
 * Layout modifier for vertical scrolling in a text field. The child is measured with unbounded
 * height, the reported height is clamped to the incoming maximum, and placement is passed to
 * PlacementBlock (built with 7) along with that height. equals, hashCode and toString all cover
 * the four constructor values, so instances built from equal inputs compare equal.
 */
package unnamed

import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.unit.Constraints

class VerticalScrollLayoutModifier(val scrollerPosition: TextFieldScrollerPosition, val cursorOffset: Int, val transformedText: TransformedText, val textLayoutResultProvider: () -> Any?) : LayoutModifier {

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is VerticalScrollLayoutModifier) {
                if (scrollerPosition == other.scrollerPosition && cursorOffset == other.cursorOffset
                    && transformedText == other.transformedText
                    && textLayoutResultProvider == other.textLayoutResultProvider) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Folds the four fields with multiplier 31, so any two instances that equals accepts
        // produce the same hash.
        return ((cursorOffset + scrollerPosition.hashCode() * 31) * 31 + transformedText.hashCode()) * 31 + textLayoutResultProvider.hashCode()
    }

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        // Lifting the height bound lets the child report its full text height, e.g. 900 px of text
        // inside a 300 px limit.
        val placeable = measurable.measure(constraints.copy(maxHeight = Int.MAX_VALUE))
        // Clamps to the parent's limit: in the example above the child keeps 900 px but the layout
        // reports 300 px, and the placement block receives 300.
        val height = minOf(placeable.height, constraints.maxHeight)
        return layout(placeable.width, height, placementBlock = PlacementBlock(this@VerticalScrollLayoutModifier, placeable, height, 7))
    }

    override fun toString(): String {
        return "VerticalScrollLayoutModifier(scrollerPosition=" + scrollerPosition + ", cursorOffset=" + cursorOffset + ", transformedText=" + transformedText + ", textLayoutResultProvider=" + textLayoutResultProvider + ")"
    }
}
