/*
 * Measures a layout that has one child tagged "Spacer" and any number of other children. The
 * spacer's height is capped at the period selector outline width and every other child's height at
 * half the available height. The layout then fills the maximum constraints and passes the
 * placeables to SpacerPlacementBlock.
 */
package unnamed

import androidx.compose.material3.tokens.TimePickerTokens
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints

object SpacerAwareMeasurePolicy : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // first throws NoSuchElementException when no child has this id; if several children have
        // it, only the first is measured, because filterNot drops all of them.
        val spacerMeasurable = measurables.first { it.layoutId == "Spacer" }
        val spacerPlaceable = spacerMeasurable.measure(
            constraints.copy(
                minHeight = 0,
                maxHeight = TimePickerTokens.PeriodSelectorOutlineWidth.roundToPx(),
            )
        )

        val placeables = measurables.filterNot { it.layoutId == "Spacer" }
            .map {
                it.measure(
                    constraints.copy(
                        minHeight = 0,
                        maxHeight = constraints.maxHeight / 2,
                    )
                )
            }

        // The container takes the whole available space.
        val width = constraints.maxWidth
        val height = constraints.maxHeight

        return layout(width, height, placementBlock = SpacerPlacementBlock(placeables, spacerPlaceable, 1)
        )
    }
}
