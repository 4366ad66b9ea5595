/*
 * Adapts a Compose Alignment.Horizontal into a CrossAxisAlignment, so a column-style layout can
 * work out each child's horizontal offset. Equality and hashing depend only on the wrapped
 * alignment, so two instances wrapping equal alignments compare equal.
 */
package unnamed

import androidx.compose.foundation.layout.CrossAxisAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.LayoutDirection

internal class HorizontalCrossAxisAlignment(
    private val horizontal: Alignment.Horizontal,
) : CrossAxisAlignment() {
    override fun align(
        size: Int,
        space: Int,
        layoutDirection: LayoutDirection,
        placeable: Placeable,
        placeableIndex: Int,
    ): Int {
        // The layoutDirection is passed through so that start and end alignments mirror in
        // right-to-left layouts.
        return this.horizontal.align(space, size, layoutDirection)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is HorizontalCrossAxisAlignment) {
            return false
        }
        if (this.horizontal != other.horizontal) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return this.horizontal.hashCode()
    }

    override fun toString(): String {
        return "HorizontalCrossAxisAlignment(horizontal=" + this.horizontal + ")"
    }
}
