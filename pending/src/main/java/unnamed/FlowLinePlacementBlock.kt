/*
 * Places one line of a flow layout. It visits each placeable from groupStart up to, but not
 * including, groupEnd. The main-axis position comes from spaceArranged, and the cross-axis
 * position comes from the measure policy plus this line's offset.
 */
package unnamed

import androidx.compose.foundation.layout.FlowLineMeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.LayoutDirection

class FlowLinePlacementBlock(
    val spacings: IntArray?,
    val groupIndex: Int,
    val groupStart: Int,
    val groupEnd: Int,
    val placeables: Array<Placeable>,
    val orientationAxis: FlowLineMeasurePolicy,
    val requiredCrossAxisSize: Int,
    val layoutDirection: LayoutDirection,
    val layoutWrapMode: Int,
    val spaceArranged: IntArray
) : Function1<Placeable.PlacementScope, Unit> {

    /**
     * Specifies how to place [Placeable]s.
     * @param scope [Placeable.PlacementScope]
     */
    override fun invoke(scope: Placeable.PlacementScope) {
        // Without spacings, no item in the line gets an extra cross offset; otherwise the entry at
        // groupIndex shifts the whole line.
        val orientationOffset = spacings?.get(groupIndex) ?: 0

        for (i in groupStart..<groupEnd) {
            val item = placeables[i]
            val crossItemOffset: Int =
                orientationAxis.getCrossAxisPosition(
                    item,
                    requiredCrossAxisSize,
                    layoutDirection,
                    layoutWrapMode
                ) + orientationOffset
            with(scope) {
                if (orientationAxis.isHorizontal) {
                    // spaceArranged is indexed from the line's start, so with groupStart 3, item 5
                    // reads spaceArranged[2]. Horizontal flows use it as x, vertical flows as y.
                    item.place(spaceArranged[i - groupStart], crossItemOffset)
                } else {
                    item.place(crossItemOffset, spaceArranged[i - groupStart])
                }
            }
        }
    }
}
