/*
 * Lays out a badge against an anchor. It takes the first child tagged "badge" and the first tagged
 * "anchor", measures both, and reports a layout exactly the anchor's size. The anchor's first and
 * last baselines are passed up to the parent. Where each placeable goes is left to the
 * AllWorkoutsListContent built with selector 7. If either tag is missing, measuring stops by
 * throwing what ExceptionFactory.createNoSuchElement returns.
 */
package unnamed

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints

object BadgeAnchorMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        for (i in measurables.indices) {
            if (measurables[i].layoutId == "badge") {
                // Clearing minHeight lets the badge keep its own height under a forced minimum:
                // with minHeight 48, a 16px badge stays 16px tall. All other bounds carry over
                // unchanged.
                val badgePlaceable = measurables[i].measure(constraints.copy(minHeight = 0))
                for (i3 in measurables.indices) {
                    if (measurables[i3].layoutId == "anchor") {
                        // The anchor gets the parent's constraints untouched, because its measured
                        // size becomes the size of the whole layout.
                        val anchorPlaceable = measurables[i3].measure(constraints)
                        // If the anchor does not provide a baseline, Compose returns
                        // AlignmentLine.Unspecified, and that value is forwarded as is.
                        val firstBaseline = anchorPlaceable[FirstBaseline]
                        val lastBaseline = anchorPlaceable[LastBaseline]
                        val width = anchorPlaceable.width
                        val height = anchorPlaceable.height
                        val placement = AllWorkoutsListContent(
                            badgePlaceable,
                            this,
                            anchorPlaceable,
                            7,
                        )
                        val firstLine = Pair(
                            first = FirstBaseline,
                            second = firstBaseline,
                        )
                        val lastLine = Pair(
                            first = LastBaseline,
                            second = lastBaseline,
                        )
                        val alignmentLines: Map<AlignmentLine, Int> = mapOf(
                            firstLine,
                            lastLine,
                        )

                        // The badge's size never enters the reported size, so the badge cannot
                        // make the layout larger than the anchor.
                        return layout(
                            width,
                            height,
                            alignmentLines,
                            placement
                        )
                    }
                }
                // Reached when a badge exists but no anchor does; the badge has already been
                // measured by this point.
                throw ExceptionFactory.createNoSuchElement(
                    "Collection contains no element matching the predicate."
                )
            }
        }
        // Reached when no child is tagged "badge"; the anchor is never searched for in that case.
        throw ExceptionFactory.createNoSuchElement(
            "Collection contains no element matching the predicate."
        )
    }
}
