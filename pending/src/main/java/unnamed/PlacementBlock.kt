package unnamed

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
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
            if (isLandscape) {
                // This is the total height of the stacked content in landscape.
                val totalContentHeight = heightBufferPx + timeLabelPlaceable.height +
                        gapPx + cardsPlaceable.height + heightNormalizationPx
                // This goes negative when the content is taller than maxHeightPx, which moves both
                // children upward.
                val availableSpacer = maxHeightPx - totalContentHeight
                // The 16dp pull-up of the cards applies only when the height is at least the card
                // width.
                val topPadding = if (maxHeightPx >= cardWidthPx) with(density) {
                    16.dp.roundToPx()
                } else 0

                drawingPlaceable.place(leftGuidePx, leftGuidePx)

                // Half the spare height goes above the time label and half goes between the label
                // and the cards. For example, with 1000 available and 800 used, each gap gets 100.
                val centeredX = availableSpacer / 2
                val timeLabelY = heightBufferPx + centeredX
                timeLabelPlaceable.place(minTreatmentPx, timeLabelY)
                cardsPlaceable.place(
                    minTreatmentPx,
                    timeLabelY + timeLabelPlaceable.height + gapPx - topPadding + centeredX
                )
            } else {
                // In portrait the drawing sits at the top, followed by the time label and then the
                // cards.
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
