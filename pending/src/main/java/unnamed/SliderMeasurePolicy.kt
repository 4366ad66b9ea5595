/*
 * Layout policy for a slider. It measures the thumb and the track, found by their layoutId, and
 * sizes the layout to hold both. It then computes where the thumb sits along the track from the
 * state's coerced value fraction. The final size is reported to the state, and placement is handed
 * to SliderPlacementLambda with the computed offsets. Vertical and horizontal orientation mirror
 * each other, and only the vertical path honours reverseVerticalDirection.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.material3.CornerSizeAlignmentLine
import androidx.compose.material3.SliderState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.offset
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

public class SliderMeasurePolicy(public val state: SliderState) : MeasurePolicy {
    public override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // first throws if no child carries the THUMB id, and the same holds for TRACK below.
        val thumbPlaceable = measurables.first { it.layoutId == SliderPart.THUMB }.measure(constraints)
        val trackMeasurable = measurables.first { it.layoutId == SliderPart.TRACK }
        val trackPlaceable = if (state.orientation == Orientation.Vertical) {
            // The track's height limits are reduced by the thumb height, so thumb plus track fits
            // the original constraints. The cross-axis minimum is dropped so the track may be
            // thinner than the layout.
            trackMeasurable.measure(constraints.offset(vertical = -thumbPlaceable.height).copy(minWidth = 0))
        } else {
            trackMeasurable.measure(constraints.offset(horizontal = -thumbPlaceable.width).copy(minHeight = 0))
        }
        val thumbOffsetY = Ref.IntRef()
        val coercedValueAsFraction = state.coercedValueAsFraction
        // The thumb counts as at an edge when the value equals the first or last tick fraction.
        val isThumbAtEdge = coercedValueAsFraction == state.tickFractions.firstOrNull() ||
            coercedValueAsFraction == state.tickFractions.lastOrNull()
        var alignmentPadding = 0
        val cornerSize = trackPlaceable[CornerSizeAlignmentLine]
        // Int.MIN_VALUE means the track supplies no corner-size line, so the padding stays 0.
        if (cornerSize != Int.MIN_VALUE) {
            alignmentPadding = cornerSize
        }
        val width: Int
        val height: Int
        val trackOffsetX: Int
        val trackOffsetY: Int
        val thumbOffsetX: Int
        if (state.orientation == Orientation.Vertical) {
            width = Math.max(trackPlaceable.width, thumbPlaceable.width)
            height = thumbPlaceable.height + trackPlaceable.height
            trackOffsetX = LayoutOffsets.horizontalOffset(width, 2, trackPlaceable)
            // The track starts half a thumb in, so the thumb's centre can reach both track ends.
            trackOffsetY = thumbPlaceable.height / 2
            thumbOffsetX = LayoutOffsets.horizontalOffset(width, 2, thumbPlaceable)
            // Example with track height 200, padding 10, steps > 0 and a fraction of 0.25: (200 -
            // 20) * 0.25 = 45, plus 10 gives 55. Without steps, or at an edge, the offset is 200 *
            // 0.25 = 50.
            thumbOffsetY.element = if (state.steps > 0 && !isThumbAtEdge) {
                ((trackPlaceable.height - alignmentPadding * 2) * coercedValueAsFraction).roundToInt() + alignmentPadding
            } else {
                (trackPlaceable.height * coercedValueAsFraction).roundToInt()
            }
            if (state.reverseVerticalDirection) {
                // With the reversal applied, 55 becomes 200 - 55 = 145, so the thumb is measured
                // from the other end.
                thumbOffsetY.element = trackPlaceable.height - thumbOffsetY.element
            }
        } else {
            // The width has room for the whole track plus one thumb width, half of it at each end.
            width = thumbPlaceable.width + trackPlaceable.width
            height = Math.max(trackPlaceable.height, thumbPlaceable.height)
            trackOffsetX = thumbPlaceable.width / 2
            trackOffsetY = LayoutOffsets.verticalOffset(height, 2, trackPlaceable)
            thumbOffsetX = if (state.steps > 0 && !isThumbAtEdge) {
                ((trackPlaceable.width - alignmentPadding * 2) * coercedValueAsFraction).roundToInt() + alignmentPadding
            } else {
                (trackPlaceable.width * coercedValueAsFraction).roundToInt()
            }
            thumbOffsetY.element = LayoutOffsets.verticalOffset(height, 2, thumbPlaceable)
        }
        // The state learns the final size before placement runs.
        state.updateDimensions(width, height)
        // thumbOffsetY is passed as a mutable reference because the vertical path may rewrite it
        // after it is first set.
        return layout(width, height, placementBlock = SliderPlacementLambda(trackPlaceable, trackOffsetX, trackOffsetY, thumbPlaceable, thumbOffsetX, thumbOffsetY))
    }
}
