/*
 * Places the children of two custom layouts once they have been measured, each class being the
 * placement lambda handed to layout. PlacementBlock positions a drawing, a time label and a card
 * group: in landscape the label sits above the cards at x minTreatmentPx and the pair is centred
 * vertically, and otherwise all three are stacked in one column. SharedTransitionPlacementBlock
 * stores a shared-transition node's coordinates in separate fields for the lookahead and main
 * passes, then places its single child at the origin.
 */
package unnamed

import androidx.compose.animation.LocalLookaheadAnimationVisualDebugConfig
import androidx.compose.animation.LookaheadAnimationVisualDebugHelper
import androidx.compose.animation.isLookaheadAnimationVisualDebuggingEnabledDefault
import androidx.compose.animation.isLookaheadAnimationVisualDebuggingForceEnabled
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.unit.dp

class PlacementBlock(
    val isLandscape: Boolean,
    val heightBufferPx: Int,
    val timeLabelPlaceable: Placeable,
    val gapPx: Int,
    val cardsPlaceable: Placeable,
    val heightNormalizationPx: Int,
    val maxHeightPx: Int,
    val cardWidthPx: Int,
    val density: MeasureScope,
    val drawingPlaceable: Placeable,
    val leftGuidePx: Int,
    val minTreatmentPx: Int,
    val boundingBoxTop: Int,
    val rightGuidePx: Int
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            // Worked example of the landscape branch: buffer 10, label 40, gap 8, cards 200 and
            // normalization 2 total 260. A max height of 300 leaves 40, so 20 goes above the
            // label, putting it at y 30, and another 20 is added before the cards, putting them at
            // y 98 minus topPadding.
            if (isLandscape) {
                val totalContentHeight = heightBufferPx + timeLabelPlaceable.height +
                        gapPx + cardsPlaceable.height + heightNormalizationPx
                // This is negative when the content is taller than maxHeightPx, which moves both
                // children up; dividing by 2 drops an odd pixel.
                val availableSpacer = maxHeightPx - totalContentHeight
                // This value is only subtracted from the card offset, so it lifts the cards by
                // 16dp when the available height is at least the card width.
                val topPadding = if (maxHeightPx >= cardWidthPx) with(density) {
                    16.dp.roundToPx()
                } else 0

                drawingPlaceable.place(leftGuidePx, leftGuidePx)

                val centeredX = availableSpacer / 2
                val timeLabelY = heightBufferPx + centeredX
                timeLabelPlaceable.place(minTreatmentPx, timeLabelY)
                cardsPlaceable.place(
                    minTreatmentPx,
                    timeLabelY + timeLabelPlaceable.height + gapPx - topPadding + centeredX
                )
            } else {
                // Drawing, label and cards form one column starting at boundingBoxTop, each
                // beginning at the bottom of the one before, with x derived from rightGuidePx
                // through alignedOffset.
                drawingPlaceable.place(leftGuidePx, boundingBoxTop)

                val timeLabelX = PlaceableMath.alignedOffset(rightGuidePx, 2, timeLabelPlaceable)
                val timeLabelY = boundingBoxTop + drawingPlaceable.height
                timeLabelPlaceable.place(timeLabelX, timeLabelY)

                val cardsX = PlaceableMath.alignedOffset(rightGuidePx, 2, cardsPlaceable)
                val cardsY = timeLabelY + timeLabelPlaceable.height
                cardsPlaceable.place(cardsX, cardsY)
            }
        }
    }
}

class SharedTransitionPlacementBlock(
    private val measureScope: MeasureScope,
    private val modifierNode: SharedTransitionModifierNode,
    private val placeable: Placeable
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            // With null coordinates nothing is recorded, but the child is still placed.
            coordinates?.let { coordinates ->
                if (measureScope.isLookingAhead) {
                    modifierNode.transitionScope.lookaheadRoot = coordinates
                } else {
                    modifierNode.transitionScope.root = coordinates
                    if (
                        (isLookaheadAnimationVisualDebuggingEnabledDefault ||
                            isLookaheadAnimationVisualDebuggingForceEnabled) &&
                        modifierNode.currentValueOf(LocalLookaheadAnimationVisualDebugConfig).isEnabled
                    ) {
                        // The helper is created on the first main pass that has debugging on and
                        // is then reused; each such pass gives it the root position and the size
                        // of the lookaheadRoot stored by the lookahead pass.
                        if (
                            modifierNode.transitionScope.lookaheadAnimationVisualDebugHelper == null
                        ) {
                            modifierNode.transitionScope.lookaheadAnimationVisualDebugHelper =
                                LookaheadAnimationVisualDebugHelper()
                        }
                        modifierNode.transitionScope.lookaheadAnimationVisualDebugHelper!!
                            .updateDrawingCoordinates(
                                coordinates.findRootCoordinates().positionInRoot(),
                                modifierNode.transitionScope.lookaheadRoot.size
                            )
                    }
                }
            }
            placeable.place(0, 0)
        }
    }
}
