/*
 * Places the stored child of an AnimatedContentSizeModifier within the modifier's current size,
 * using its animated content scope's content alignment and a fixed left-to-right direction.
 */
package unnamed

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

class AlignedBoxPlacementLambda(
    val box: AnimatedContentSizeModifier
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(layout: Placeable.PlacementScope) {
        // Placement needs a placeable saved by earlier measurement; if none is stored, the
        // non-null assertion throws.
        val placeable = box.placeable!!
        val childSize = IntSize(placeable.width, placeable.height)
        val contentAlignment = box.animatedContentScope.contentAlignment
        with(layout) {
            placeable.place(contentAlignment.align(childSize, box.size, LayoutDirection.Ltr))
        }
    }
}
