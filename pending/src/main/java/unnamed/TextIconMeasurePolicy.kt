/*
 * Measures a tab's optional text and icon children, found by layoutId "text" and "icon", and
 * stacks them centred horizontally with the text at the bottom. The width is that of the wider
 * child. The height is the larger of a fixed minimum and the children's summed heights plus
 * TabKt.f.
 */
package unnamed

import androidx.compose.material3.TabKt
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints

class TextIconMeasurePolicy(
    val textContent: @Composable (() -> Unit)?,
    val iconContent: @Composable (() -> Unit)?
): MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Text is measured with minHeight 0 so it keeps its natural height. first throws if no
        // child has the matching id.
        val textPlaceable = textContent?.let { _ ->
            measurables.first { it.layoutId == "text" }.measure(constraints.copy(minHeight = 0))
        }
        val iconPlaceable = iconContent?.let { _ ->
            measurables.first { it.layoutId == "icon" }.measure(constraints)
        }
        val width = maxOf(textPlaceable?.width ?: 0, iconPlaceable?.width ?: 0)

        val tabSizeHeight = if (textContent != null && iconContent != null)
            TabKt.b
        else
            TabKt.a
        // If TabKt.f rounds to 14px and the minimum to 72px, then a 24px icon over 20px text gives
        // max(72, 58) = 72.
        val tabRowHeight = maxOf(
            tabSizeHeight.roundToPx(),
            (iconPlaceable?.height ?: 0) + (textPlaceable?.height ?: 0) + TabKt.f.roundToPx()
        )
        val firstBaseline = textPlaceable?.get(FirstBaseline)
        val lastBaseline = textPlaceable?.get(LastBaseline)
        return layout(width, tabRowHeight) {
            iconPlaceable
                ?.place(
                    x = (width - (iconPlaceable.width)) / 2,
                    y = ((tabRowHeight - (textPlaceable?.height ?: 0) - (iconPlaceable.height)) / 2)
                )
            textPlaceable?.place(
                x = (width - (textPlaceable.width)) / 2,
                y = tabRowHeight - (textPlaceable.height)
            )
        }
    }
}
