/*
 * Measures and places the children of a box-style layout. Each child is positioned by the shared
 * alignment inside one box, which is as large as its largest child but never smaller than the
 * incoming minimums. Children flagged matchesParentSize do not affect that size; they are measured
 * afterwards to exactly fill it. equals and hashCode use only alignment and
 * propagateMinConstraints, so two policies built from the same pair are equal.
 */
package unnamed

import androidx.compose.foundation.layout.matchesParentSize
import androidx.compose.foundation.layout.placeInBox
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import kotlin.math.max

class BoxMeasurePolicy(
    val alignment: Alignment,
    val propagateMinConstraints: Boolean
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // With no children the box takes exactly the minimum constraints and places nothing.
        if (measurables.isEmpty()) return layout(
            constraints.minWidth,
            constraints.minHeight
        ) {}

        // Unless minimums are propagated, children may be smaller than the box; for example,
        // constraints 100..300 wide give children 0..300 wide.
        val contentConstraints = if (propagateMinConstraints) {
            constraints
        } else {
            constraints.copy(minWidth = 0, minHeight = 0)
        }
        // A single child is measured and placed directly, without the placeables array used below.
        if (measurables.size == 1) {
            val measurable = measurables[0]
            val boxWidth: Int
            val boxHeight: Int
            val placeable: Placeable
            // A normal child sets the box size: with a minimum width of 100, a child 60 wide gives
            // a box 100 wide, and a child 150 wide gives a box 150 wide.
            if (!measurable.matchesParentSize) {
                placeable = measurable.measure(contentConstraints)
                boxWidth = max(constraints.minWidth, placeable.width)
                boxHeight = max(constraints.minHeight, placeable.height)
            } else {
                // A matchesParentSize child on its own has no sibling to size against, so it is
                // fixed to exactly the minimum size.
                boxWidth = constraints.minWidth
                boxHeight = constraints.minHeight
                placeable = measurable.measure(
                    Constraints.fixed(constraints.minWidth, constraints.minHeight)
                )
            }
            return layout(boxWidth, boxHeight) {
                placeInBox(placeable, measurable, layoutDirection, boxWidth, boxHeight, alignment)
            }
        }

        // Slots for matchesParentSize children stay null until the second pass fills them.
        val placeables: Array<Placeable?> = arrayOfNulls(measurables.size)

        var boxWidth = constraints.minWidth
        var boxHeight = constraints.minHeight

        // First pass: only children that do not match the parent size grow the box.
        measurables.forEachIndexed { index, measurable ->
            if (!measurable.matchesParentSize) {
                val placeable = measurable.measure(contentConstraints)
                placeables[index] = placeable
                boxWidth = max(boxWidth, placeable.width)
                boxHeight = max(boxHeight, placeable.height)
            }
        }

        // Second pass: matching children get the final box size as both min and max. Where a
        // dimension is Infinity, the max stays Infinity and the min drops to 0.
        if (measurables.any { it.matchesParentSize }) {
            val matchParentSizeConstraints = Constraints(
                minWidth = if (boxWidth != Constraints.Infinity) boxWidth else 0,
                maxWidth = boxWidth,
                minHeight = if (boxHeight != Constraints.Infinity) boxHeight else 0,
                maxHeight = boxHeight
            )
            measurables.forEachIndexed { index, measurable ->
                if (measurable.matchesParentSize) {
                    placeables[index] = measurable.measure(matchParentSizeConstraints)
                }
            }
        }

        return layout(boxWidth, boxHeight) {
            // Every slot is non-null here, because the two passes together measured every child.
            placeables.forEachIndexed { index, placeable ->
                placeable as Placeable
                val measurable = measurables[index]
                placeInBox(placeable, measurable, layoutDirection, boxWidth, boxHeight, alignment)
            }
        }
    }

    /**
     * Equality is by the values of the two constructor properties, consistent with hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoxMeasurePolicy) return false

        if (alignment != other.alignment) return false
        if (propagateMinConstraints != other.propagateMinConstraints) return false

        return true
    }

    /**
     * Combines the same two fields that equals compares, using the usual multiplier of 31.
     */
    override fun hashCode(): Int {
        var result = alignment.hashCode()
        result = 31 * result + propagateMinConstraints.hashCode()
        return result
    }

    override fun toString(): String {
        return "BoxMeasurePolicy(alignment=$alignment, propagateMinConstraints=$propagateMinConstraints)"
    }
}
