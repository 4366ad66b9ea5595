package com.zenveria.seven.ui.compose.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

/**
 * All children are stacked at x = 0 and bottom-aligned to the shortest child's height.
 */
internal object SmallestHeightPolicy : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {

        // Measure each child using the same constraints.
        val placeables = measurables.map { it.measure(constraints) }


        // The height we use is just the *smallest* child’s height.
        val finalHeight = placeables.minOfOrNull { it.height } ?: 0
        // Width is always maxWidth, whatever the children measured.
        val width = constraints.maxWidth

        // constraints.maxWidth is our available width for each item.
        return layout(width, finalHeight) {
            // With no children, finalHeight is 0.
            placeAtBottom(placeables, finalHeight)
        }
    }
}

private fun Placeable.PlacementScope.placeAtBottom(
    placeables: List<Placeable>,
    finalHeight: Int
) {
    // Example: heights 40 and 60 give finalHeight 40. The 60 child gets y = -20, and the 40 child
    // gets y = 0.
    placeables.forEach { placeable ->
        // Align each item to the bottom: y = finalHeight - item.height
        // This means if this item is taller than finalHeight,
        // it’ll partially appear above the layout’s top edge,
        // which effectively “cuts off” the top.
        val y = finalHeight - placeable.height
        placeable.place(
            x = 0,
            y = y
        )
    }
}
