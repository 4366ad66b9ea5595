/*
 * Measures a scrollable tab row from two slots, the tabs and the indicator, and hands the results
 * to a placement block. Every tab is measured to the height of the tallest one. Left edges and
 * widths are accumulated into TabPositions, which are published through tabPositionsSetter. The
 * indicator is then measured no wider than the selected tab's content width. Placement happens
 * later in ScrollableTabPlacement, which shares the running left edge.
 */
package unnamed

import androidx.collection.MutableIntList
import androidx.compose.material3.HorizontalTextPadding
import androidx.compose.material3.TabPosition
import androidx.compose.material3.`TabRowKt$ScrollableTabRowImpl$1$scope$1$1`
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref
import kotlin.math.max

/**
 * The policy controlling how [ScrollableTabRow] should layout and measure itself along
 * with all the [Tab]s.
 */
class ScrollableTabMeasurePolicy(
    val tabSpacing: Float,
    val edgePadding: Float,
    val tabPositionsSetter: `TabRowKt$ScrollableTabRowImpl$1$scope$1$1`,
    val selectedTabIndex: Int,
    val indicatorContent: TabRowPlacementData
) : MultiContentMeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<List<Measurable>>,
        constraints: Constraints
    ): MeasureResult {
        // Slot 0 holds the tabs and slot 1 the indicator, and a missing slot throws
        // IndexOutOfBoundsException.
        val tabMeasurables = measurables[0]
        val indicatorMeasurables = measurables[1]
        val tabSpacingPx = Dp(tabSpacing).roundToPx()
        val tabCount = tabMeasurables.size

        // The row is as tall as the tallest tab
        val indicatorViewBoxHeight = tabMeasurables.fold(0) { heightSum, measurable ->
            max(heightSum, measurable.maxIntrinsicHeight(Constraints.Infinity))
        }
        // Total width starts with spacing at both ends, so 16px of spacing with tabs of 90px and
        // 120px gives 32 + 90 + 120 = 242px.
        var indicatorViewBoxWidthPlusSpacing = tabSpacingPx * 2
        // Every tab is at least edgePadding wide and exactly as tall as the row
        val tabConstraints = constraints.copy(
            minWidth = Dp(edgePadding).roundToPx(),
            minHeight = indicatorViewBoxHeight,
            maxHeight = indicatorViewBoxHeight
        )
        // Left edge of the next tab, starting after the leading spacing
        val left = Ref.FloatRef()
        // left is kept in dp values, while the total width above is summed in px.
        left.element = tabSpacing
        val tabPlaceables = ArrayList<Placeable>(tabMeasurables.size)
        for (index in 0 until tabMeasurables.size) {
            tabPlaceables.add(tabMeasurables[index].measure(tabConstraints))
        }
        val tabWidths = MutableIntList()
        for (index in 0 until tabMeasurables.size) {
            tabWidths.add(tabMeasurables[index].maxIntrinsicWidth(Constraints.Infinity))
        }

        val tabPositions = ArrayList<TabPosition>(tabCount)
        for (index in 0 until tabCount) {
            // A tab narrower than edgePadding still takes edgePadding, so a 40dp placeable with an
            // edgePadding of 52 gets a width of 52dp.
            val width = maxOf(Dp(edgePadding), tabPlaceables[index].width.toDp())
            indicatorViewBoxWidthPlusSpacing += width.roundToPx()
            // Removes the horizontal text padding from both sides of the intrinsic width but never
            // goes below 24.dp, so the indicator keeps a minimum size.
            val contentWidth =
                maxOf(tabWidths[index].toDp() - HorizontalTextPadding * 2.0f, 24.dp)
            val position = TabPosition(Dp(left.element), width, contentWidth)
            left.element = (Dp(left.element) + width).value
            tabPositions.add(position)
        }
        // Positions are published before the indicator is measured, so indicator content reading
        // them sees this pass's values.
        tabPositionsSetter.setTabPositions(tabPositions)

        val indicatorPlaceables = ArrayList<Placeable>(indicatorMeasurables.size)
        for (index in 0 until indicatorMeasurables.size) {
            // If there are no indicator children, this loop does not run and selectedTabIndex is
            // never read. Otherwise an index outside 0 until tabCount throws, including when there
            // are no tabs at all.
            indicatorPlaceables.add(
                indicatorMeasurables[index].measure(
                    constraints.copy(
                        minWidth = 0,
                        maxWidth = tabPositions[selectedTabIndex].contentWidth.roundToPx(),
                        minHeight = 0,
                        maxHeight = indicatorViewBoxHeight
                    )
                )
            )
        }

        // With no tabs, the row is twice the spacing wide and 0 tall.
        return layout(
            indicatorViewBoxWidthPlusSpacing,
            indicatorViewBoxHeight,
            placementBlock = ScrollableTabPlacement(
                left,
                tabSpacing,
                tabPlaceables,
                indicatorPlaceables,
                indicatorContent,
                this,
                tabSpacingPx,
                tabPositions,
                selectedTabIndex,
                indicatorViewBoxHeight
            )
        )
    }
}
