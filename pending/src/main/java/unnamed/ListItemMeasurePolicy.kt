/*
 * Measures and places a Material list item from five slots passed as separate measurable lists,
 * read by index: headline, overline, supporting, leading and trailing. measure first estimates
 * from intrinsic heights whether the supporting text is multiline, to choose a vertical padding.
 * It then measures leading, trailing, headline, supporting and overline in that order, each
 * against constraints shrunk by what was already measured, and hands the placeables to place. The
 * intrinsic overrides share two helpers that query the first element of each slot with the given
 * intrinsic function and feed calculateWidth or calculateHeight with unbounded Constraints().
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.material3.ListItemEndPadding
import androidx.compose.material3.ListItemStartPadding
import androidx.compose.material3.ListItemType
import androidx.compose.material3.calculateHeight
import androidx.compose.material3.calculateWidth
import androidx.compose.material3.internal.heightOrZero
import androidx.compose.material3.internal.subtractConstraintSafely
import androidx.compose.material3.internal.widthOrZero
import androidx.compose.material3.isSupportingMultilineHeuristic
import androidx.compose.material3.place
import androidx.compose.material3.verticalPadding
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.offset

class ListItemMeasurePolicy : MultiContentMeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<List<Measurable>>,
        constraints: Constraints
    ): MeasureResult {
        // Only the first element of each slot list is used below, and an empty list stands for an
        // absent slot; indexes 0 to 4 must hold headline, overline, supporting, leading and
        // trailing in that order.
        val headlineListFirstOrNull = measurables[0]
        val overlineListFirstOrNull = measurables[1]
        val supportingListFirstOrNull = measurables[2]
        val leadingListFirstOrNull = measurables[3]
        val trailingListFirstOrNull = measurables[4]

        // Dropping the minimums lets each slot be measured smaller than the item, while the
        // incoming maximums are kept.
        val verticalPaddingConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        val startPadding = ListItemStartPadding
        val endPadding = ListItemEndPadding
        val itemStartAndEndPadding = (startPadding + endPadding).roundToPx()

        // Estimate the width left for the text from the minimum widths of leading and trailing
        val leadingMinWidth =
            leadingListFirstOrNull.firstOrNull()?.minIntrinsicWidth(constraints.maxHeight) ?: 0
        val trailingMinWidth =
            trailingListFirstOrNull.firstOrNull()?.minIntrinsicWidth(constraints.maxHeight) ?: 0
        // This is the width the supporting text would get beside the leading and trailing content;
        // it is used only to ask for the supporting intrinsic height before anything is measured.
        val adjustedContentWidth = subtractConstraintSafely(
            verticalPaddingConstraints.maxWidth,
            leadingMinWidth + trailingMinWidth + itemStartAndEndPadding
        )
        // This early guess picks the vertical padding that shrinks textConstraints; after
        // supporting is really measured, the baseline check below takes its place.
        val hasMultipleLines = isSupportingMultilineHeuristic(
            supportingListFirstOrNull.firstOrNull()?.minIntrinsicHeight(adjustedContentWidth) ?: 0
        )

        val textVerticalPadding = verticalPadding(
            ListItemType(
                overlineListFirstOrNull.firstOrNull() != null,
                supportingListFirstOrNull.firstOrNull() != null,
                hasMultipleLines
            )
        )

        // Constraints.offset clamps at zero, so large paddings give zero-size constraints rather
        // than negative ones. Example: a maxWidth of 360 px with 40 px of start plus end padding
        // leaves 320 px.
        val textConstraints = verticalPaddingConstraints.offset(
            horizontal = -itemStartAndEndPadding,
            vertical = -(textVerticalPadding * 2).roundToPx()
        )

        val leadingPlaceable = leadingListFirstOrNull.firstOrNull()?.measure(textConstraints)
        val leadingWidth = leadingPlaceable.widthOrZero
        // Trailing gets what leading left: with 320 px available and a 56 px wide leading,
        // trailing is measured within 264 px.
        val trailingPlaceable = trailingListFirstOrNull.firstOrNull()
            ?.measure(textConstraints.offset(horizontal = -leadingWidth))
        val leadingAndTrailingWidth = trailingPlaceable.widthOrZero + leadingWidth

        // Headline loses both side widths, for example 320 − 56 − 24 = 240 px. Supporting also
        // loses the headline height, and overline loses headline plus supporting height, so the
        // order of measurement sets each slot's budget.
        val headlinePlaceable = headlineListFirstOrNull.firstOrNull()
            ?.measure(textConstraints.offset(horizontal = -leadingAndTrailingWidth))
        val headlineHeight = headlinePlaceable.heightOrZero
        val supportingPlaceable = supportingListFirstOrNull.firstOrNull()
            ?.measure(textConstraints.offset(-leadingAndTrailingWidth, -headlineHeight))
        val headlineAndSupportingHeight = supportingPlaceable.heightOrZero + headlineHeight

        // The supporting text spans several lines when its first and last baselines differ
        val isSupportingMultiline = supportingPlaceable != null &&
            supportingPlaceable[FirstBaseline] != supportingPlaceable[LastBaseline]

        val overlinePlaceable = overlineListFirstOrNull.firstOrNull()
            ?.measure(textConstraints.offset(-leadingAndTrailingWidth, -headlineAndSupportingHeight))

        // Unlike the estimate above, this type comes from the slots that were actually measured
        // and from the baseline check, and it sets the padding used for the final height and
        // placement.
        val listItemType = ListItemType(
            overlinePlaceable != null,
            supportingPlaceable != null,
            isSupportingMultiline
        )
        val topPadding = verticalPadding(listItemType)
        val totalVerticalPadding = topPadding * 2

        // Absent slots contribute zero to width and height, and the original constraints are
        // passed here, not the copy with its minimums dropped.
        return place(
            calculateWidth(
                leadingPlaceable.widthOrZero,
                trailingPlaceable.widthOrZero,
                headlinePlaceable.widthOrZero,
                overlinePlaceable.widthOrZero,
                supportingPlaceable.widthOrZero,
                itemStartAndEndPadding,
                constraints
            ),
            calculateHeight(
                leadingPlaceable.heightOrZero,
                trailingPlaceable.heightOrZero,
                headlinePlaceable.heightOrZero,
                overlinePlaceable.heightOrZero,
                supportingPlaceable.heightOrZero,
                listItemType,
                totalVerticalPadding.roundToPx(),
                constraints
            ),
            leadingPlaceable,
            trailingPlaceable,
            headlinePlaceable,
            overlinePlaceable,
            supportingPlaceable,
            listItemType == ListItemType.ThreeLine,
            startPadding.roundToPx(),
            endPadding.roundToPx(),
            topPadding.roundToPx()
        )
    }

    override fun IntrinsicMeasureScope.minIntrinsicWidth(
        measurables: List<List<IntrinsicMeasurable>>,
        height: Int
    ): Int = calculateIntrinsicWidth(
        measurables,
        height,
        IntrinsicMeasurable::minIntrinsicWidth
    )

    override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurables: List<List<IntrinsicMeasurable>>,
        height: Int
    ): Int = calculateIntrinsicWidth(
        measurables,
        height,
        IntrinsicMeasurable::maxIntrinsicWidth
    )

    /**
     * Each present slot is queried at the same height with the given intrinsic function, and
     * absent slots count as 0. Unbounded Constraints() is passed, so no incoming limit reaches
     * calculateWidth.
     */
    fun IntrinsicMeasureScope.calculateIntrinsicWidth(
        measurables: List<List<IntrinsicMeasurable>>,
        height: Int,
        intrinsicMeasurementFn: (IntrinsicMeasurable, Int) -> Int
    ): Int {
        val headlineListFirstOrNull = measurables[0]
        val overlineListFirstOrNull = measurables[1]
        val supportingListFirstOrNull = measurables[2]
        val leadingListFirstOrNull = measurables[3]
        val trailingListFirstOrNull = measurables[4]

        val leadingWidth = leadingListFirstOrNull.firstOrNull()?.let {
            intrinsicMeasurementFn(it, height)
        } ?: 0

        val trailingWidth = trailingListFirstOrNull.firstOrNull()?.let {
            intrinsicMeasurementFn(it, height)
        } ?: 0

        val headlineWidth = headlineListFirstOrNull.firstOrNull()?.let {
            intrinsicMeasurementFn(it, height)
        } ?: 0

        val overlineWidth = overlineListFirstOrNull.firstOrNull()?.let {
            intrinsicMeasurementFn(it, height)
        } ?: 0

        val supportingWidth = supportingListFirstOrNull.firstOrNull()?.let {
            intrinsicMeasurementFn(it, height)
        } ?: 0

        return calculateWidth(
            leadingWidth,
            trailingWidth,
            headlineWidth,
            overlineWidth,
            supportingWidth,
            (ListItemStartPadding + ListItemEndPadding).roundToPx(),
            Constraints()
        )
    }

    override fun IntrinsicMeasureScope.minIntrinsicHeight(
        measurables: List<List<IntrinsicMeasurable>>,
        width: Int
    ): Int = calculateIntrinsicHeight(
        measurables,
        width,
        IntrinsicMeasurable::minIntrinsicHeight
    )

    override fun IntrinsicMeasureScope.maxIntrinsicHeight(
        measurables: List<List<IntrinsicMeasurable>>,
        width: Int
    ): Int = calculateIntrinsicHeight(
        measurables,
        width,
        IntrinsicMeasurable::maxIntrinsicHeight
    )

    /**
     * Calculates the intrinsic height of the list item.
     *
     * @param measurables the headline, overline, supporting, leading and trailing content, in
     * that order
     * @param width the available width, including the start and end padding
     * @param intrinsicMeasurementBlock the intrinsic measurement used for each part
     * @return the height of the list item
     */
    fun IntrinsicMeasureScope.calculateIntrinsicHeight(
        measurables: List<List<IntrinsicMeasurable>>,
        width: Int,
        intrinsicMeasurementBlock: (IntrinsicMeasurable, Int) -> Int
    ): Int {
        val headlineListFirstOrNull = measurables[0]
        val overlineListFirstOrNull = measurables[1]
        val supportingListFirstOrNull = measurables[2]
        val leadingListFirstOrNull = measurables[3]
        val trailingListFirstOrNull = measurables[4]
        val horizontalPadding = (ListItemStartPadding + ListItemEndPadding).roundToPx()
        // The text width starts as the given width minus the start and end padding.
        var remainingWidth = subtractConstraintSafely(width, horizontalPadding)

        // Leading and trailing are asked for their height at the width left so far; then their
        // widest intrinsic width at unbounded height is taken off, so the text slots see only the
        // width between them.
        val leadingHeight = leadingListFirstOrNull.firstOrNull()?.let {
            val height = intrinsicMeasurementBlock(it, remainingWidth)
            remainingWidth = subtractConstraintSafely(
                remainingWidth,
                it.maxIntrinsicWidth(Constraints.Infinity)
            )
            height
        } ?: 0

        val trailingHeight = trailingListFirstOrNull.firstOrNull()?.let {
            val height = intrinsicMeasurementBlock(it, remainingWidth)
            remainingWidth = subtractConstraintSafely(
                remainingWidth,
                it.maxIntrinsicWidth(Constraints.Infinity)
            )
            height
        } ?: 0

        // Overline, headline and supporting all share the same remaining width, because intrinsic
        // queries do not stack their heights the way measure does.
        val overlineHeight = overlineListFirstOrNull.firstOrNull()?.let {
            intrinsicMeasurementBlock(it, remainingWidth)
        } ?: 0

        val headlineHeight = headlineListFirstOrNull.firstOrNull()?.let {
            intrinsicMeasurementBlock(it, remainingWidth)
        } ?: 0

        val supportingHeight = supportingListFirstOrNull.firstOrNull()?.let {
            intrinsicMeasurementBlock(it, remainingWidth)
        } ?: 0

        val heightMultipleLines = isSupportingMultilineHeuristic(supportingHeight)

        // Here a slot counts as present only if its intrinsic height is above zero, whereas
        // measure goes by whether the slot had a measurable.
        val listItemType = ListItemType(
            overlineHeight > 0,
            supportingHeight > 0,
            heightMultipleLines
        )

        return calculateHeight(
            leadingHeight,
            trailingHeight,
            headlineHeight,
            overlineHeight,
            supportingHeight,
            listItemType,
            (verticalPadding(listItemType) * 2).roundToPx(),
            Constraints()
        )
    }
}
