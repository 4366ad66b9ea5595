/*
 * Places a tab row's content. Tabs go side by side, starting at a fixed offset. Each indicator is
 * centered across the selected tab's width, measured from the row's left edge, and aligned to the
 * bottom of the row. Once placement is done, the indicator state receives the tab positions.
 * widthRef carries the running x offset in dp between tabs and is reset on each call, so every
 * layout pass starts from the same offset.
 */
package unnamed

import androidx.compose.material3.TabPosition
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.util.fastCoerceAtLeast
import androidx.compose.ui.util.fastForEach
import androidx.compose.ui.util.fastForEachIndexed
import kotlin.jvm.internal.Ref

/**
 * Placement block that lays out the tabs side by side and then the indicators.
 */
class TabRowPlacementBlock(
    val widthRef: Ref.FloatRef, // running offset of the tab being placed
    val initialOffset: Float,
    val placeables: ArrayList<Placeable>, // all tabs
    val indicatorPlaceables: ArrayList<Placeable>,
    val indicatorLayout: TabIndicatorState,
    val scope: MeasureScope,
    val tabCount: Int,
    val tabPositions: ArrayList<TabPosition>,
    val selectedTabIndex: Int,
    val tabRowHeight: Int,
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(placementScope: Placeable.PlacementScope) {
        widthRef.element = initialOffset
        with(placementScope) {
            // place all tabs
            placeables.fastForEachIndexed { index, placeable ->
                placeable.placeRelative(with(scope) { Dp(widthRef.element).roundToPx() }, 0)
                // The offset stays in dp and is converted only when a tab is placed; with a start
                // of 0 and widths of 90 and 120 dp, tabs land at 0, 90 and 210 dp. tabPositions
                // needs an entry for every placeable.
                widthRef.element = tabPositions[index].width.value + widthRef.element
            }

            indicatorPlaceables.fastForEach { indicator ->
                val left = (with(scope) { tabPositions[selectedTabIndex].width.roundToPx() } - indicator.width)
                    .fastCoerceAtLeast(0) / 2
                indicator.placeRelative(
                    left,
                    tabRowHeight - indicator.height
                )
            }
        }

        indicatorLayout.updateTabPositions(
            scope,
            tabCount,
            tabPositions,
            selectedTabIndex
        )
    }
}
