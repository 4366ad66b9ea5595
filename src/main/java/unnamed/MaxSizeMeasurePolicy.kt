/*
 * Measures every child with the incoming constraints, sizes the layout to the largest child width
 * and the largest child height, and places all children at the top-left corner, stacked on top of
 * one another. For example, children of 100x20 and 40x60 give a 100x60 layout.
 */
package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

val measurePolicyImpl =
    MeasurePolicy { measurables: List<Measurable>, constraints: Constraints ->
        var maxSize = IntSize.Zero
        val placeables: MutableList<Placeable> = ArrayList(measurables.size)

        for (i in measurables.indices) {
            val placeable = measurables[i].measure(constraints)
            maxSize =
                IntSize(
                    maxOf(maxSize.width, placeable.width),
                    maxOf(maxSize.height, placeable.height),
                )
            placeables.add(placeable)
        }

        // With no children, the layout takes the minimum constraints, so a minimum of 0x0 gives an
        // empty layout.
        if (measurables.isEmpty()) {
            maxSize = IntSize(constraints.minWidth, constraints.minHeight)
        }

        layout(maxSize.width, maxSize.height) {
            val placeablesSize = placeables.size
            for (i in 0..<placeablesSize) {
                val placeable = placeables[i]
                // Every child sits at (0, 0); later children in the list are placed after earlier
                // ones.
                placeable.place(0, 0)
            }
        }
    }
