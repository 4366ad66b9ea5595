/*
 * Places each non-null placeable from the measured content's `b` array, each aligned on its own
 * inside a box sized by the `d` and `f` values, so children may overlap; null slots are skipped.
 */
package unnamed

import androidx.compose.animation.b
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

import kotlin.jvm.internal.Lambda

class AnimatedContentPlacementLambda(
    val measuredContent: b
) : Lambda<Unit>(1), Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placeScope: Placeable.PlacementScope) {
        val placeables: Array<Placeable?> = measuredContent.b
        val containerWidth: Int = measuredContent.d
        val containerHeight: Int = measuredContent.f
        placeables.forEach { placeable: Placeable? ->
            if (placeable != null) {
                // Direction is fixed to Ltr, so start and end never mirror; a centered alignment
                // puts a 100x50 placeable in a 300x200 box at (100, 75).
                val pos = this.measuredContent.a.contentAlignment.align(
                    IntSize(placeable.width, placeable.height),
                        IntSize(containerWidth, containerHeight),
                            LayoutDirection.Ltr
                )
                with(placeScope) {
                    placeable.place(pos.x, pos.y)
                }
            }
        }
    }
}
