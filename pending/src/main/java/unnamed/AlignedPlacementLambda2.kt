/*
 * Places one measured child at the offset an alignment gives it within an x-by-y space, reading
 * the alignment from the owner again at each placement pass.
 */
package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntSize

internal class AlignedPlacementLambda2(
    private val owner: AlignmentOwner,
    private val alignmentOffset: IntSize,
    private val x: Int,
    private val y: Int,
    private val measureScope: MeasureScope,
    private val placeable: Placeable,
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        val alignment: Alignment = owner.alignment
        val size = IntSize(x, y)
        // The first argument is the size being aligned and the second the space it sits in, so (x,
        // y) bounds the child.
        val align =
            alignment.align(alignmentOffset, size, measureScope.layoutDirection)
        with(scope) { placeable.place(align) }
    }
}
