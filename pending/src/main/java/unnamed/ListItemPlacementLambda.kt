/*
 * Lays out a list item in a fixed order: the leading slot, then a column of overline, headline and
 * supporting slots, then the trailing slot. Each slot is either placed at topY or centred
 * vertically within contentHeight.
 */
package unnamed

import androidx.compose.material3.internal.getHeightOrZero
import androidx.compose.material3.internal.getWidthOrZero
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Placeable

class ListItemPlacementLambda(
    val leadingContent: Placeable?,
    val leadingX: Int,
    val alignTop: Boolean,
    val topY: Int,
    val overlineContent: Placeable?,
    val headlineContent: Placeable?,
    val supportingContent: Placeable?,
    val contentHeight: Int,
    val trailingContent: Placeable?,
    val contentWidth: Int,
    val trailingEndPadding: Int,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            leadingContent?.placeRelative(
                leadingX,
                if (alignTop) topY else Alignment.CenterVertically.align(leadingContent.height, contentHeight),
            )

            // If there is no leading slot, its width counts as zero, so the text column starts at
            // leadingX.
            val contentX = leadingX + getWidthOrZero(leadingContent)

            val contentY =
                if (alignTop) {
                    topY
                } else {
                    // The three text slots are centred as one block. For example, heights 20 + 24
                    // + 16 = 60 in a 72 px row give contentY = 6.
                    Alignment.CenterVertically.align(
                        getHeightOrZero(overlineContent) +
                                getHeightOrZero(headlineContent) +
                                getHeightOrZero(supportingContent),
                        contentHeight,
                    )
                }

            // Slots stack overline, then headline, then supporting; an absent slot adds no height.
            overlineContent?.placeRelative(contentX, contentY)

            headlineContent?.placeRelative(contentX, contentY + getHeightOrZero(overlineContent))

            supportingContent?.placeRelative(
                contentX,
                contentY + getHeightOrZero(headlineContent) + getHeightOrZero(overlineContent),
            )

            trailingContent?.placeRelative(
                contentWidth - trailingEndPadding - trailingContent.width,
                if (alignTop) {
                    topY
                } else {
                    Alignment.CenterVertically.align(trailingContent.height, contentHeight)
                },
            )
        }
    }
}
