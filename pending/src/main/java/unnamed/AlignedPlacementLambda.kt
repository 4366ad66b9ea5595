/*
 * Places the owner's measured placeable inside its container at the offset given by the animated
 * content scope's alignment. The placeable and the container size are read from the owner each
 * time placement runs.
 */
package unnamed

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

class AlignedPlacementLambda(
    private val owner: AnimatedContentSizeModifier
) : Function1<Placeable.PlacementScope, Unit> {

    override fun invoke(it: Placeable.PlacementScope) {
        // Throws a NullPointerException if the owner has no placeable when placement runs.
        val placeable = owner.placeable!!
        val containerSize = owner.containerSize
        val contentAlignment = owner.animatedContentScope.contentAlignment
        it.place(
            placeable,
            contentAlignment.align(
                IntSize(placeable.width, placeable.height),
                containerSize,
                LayoutDirection.Ltr // Alignment is always resolved left-to-right
            )
        )
    }
}
