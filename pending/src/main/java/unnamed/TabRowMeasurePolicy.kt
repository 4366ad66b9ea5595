/*
 * Measures a scrollable tab row. Each tab is subcomposed and measured at a shared height equal to
 * the tallest tab's intrinsic height, and at no less than the minimum scrollable tab width. The
 * row is as wide as all tabs together plus horizontal padding on both sides. The placeables, the
 * per-tab content widths in dp, and the indicator content and state all go to a separate placement
 * block.
 */
package unnamed

import androidx.compose.material3.HorizontalTextPadding
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.util.fastFold
import kotlin.math.max
import kotlin.math.min

class TabRowMeasurePolicy(
    private val horizontalPadding: Dp,
    private val tabsContent: @Composable (() -> Unit),
    private val indicatorContent: @Composable (() -> Unit),
    private val indicatorState: TabIndicatorState,
    private val selectedTabIndex: Int,
    private val layoutContent: @Composable ((Any?) -> Unit),
) : Function2<SubcomposeMeasureScope, Constraints, MeasureResult> {
    override fun invoke(scope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult {
        val minTabWidth = scope.run { TabRowDefaults.ScrollableTabRowMinTabWidth.roundToPx() }
        val horizontalPaddingPx = scope.run { horizontalPadding.roundToPx() }

        val measurables = scope.subcompose(TabContentSlotId.Tabs, tabsContent)

        // Get the maximum height of the tabs.
        val maxTabHeight = measurables.fastFold(0) { curMax, curr ->
            max(curMax, curr.maxIntrinsicHeight(Constraints.Infinity))
        }

        // The minimum and maximum height are both the tallest tab's height, so every tab comes out
        // exactly that tall, while the caller's maximum width is kept.
        val relaxedConstraints = constraints.copy(
            minWidth = minTabWidth,
            minHeight = maxTabHeight,
            maxHeight = maxTabHeight
        )

        var tabOffset = 0
        val tabPlaceables = mutableListOf<Placeable>()
        val tabWidths = mutableListOf<Dp>()

        // Measure all tabs.
        for (measurable in measurables) {
            val placeable = measurable.measure(relaxedConstraints)
            // Content width is the smaller of the tab's natural width and its measured width,
            // minus HorizontalTextPadding on each side. For example, a 120 px tab with a 100 px
            // intrinsic width at density 2 gives 50 dp minus twice the padding.
            val tabWidth = min(measurable.maxIntrinsicWidth(placeable.height), placeable.width)
            tabOffset += placeable.width
            tabPlaceables.add(placeable)
            tabWidths.add(scope.run { tabWidth.toDp() } - HorizontalTextPadding * 2)
        }

        val layoutWidth = tabOffset + 2 * horizontalPaddingPx

        return scope.layout(
            layoutWidth,
            maxTabHeight,
            placementBlock = TabRowMeasurePolicyKt(
                horizontalPaddingPx, tabPlaceables, scope, indicatorContent, indicatorState, selectedTabIndex, tabWidths, constraints, layoutWidth, maxTabHeight, layoutContent
            )
        )
    }
}
