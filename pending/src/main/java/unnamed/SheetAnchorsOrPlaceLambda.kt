/*
 * One class serves two Compose callbacks, and the constructor used fixes the mode for the object's
 * life. Mode 0 holds a sheet state and, when invoked with a draggable anchors config, registers up
 * to three sheet anchors measured from offsetY. Mode 1 holds a placeable and, when invoked with a
 * placement scope, places it at a clamped y. invoke casts its argument according to mode, so each
 * instance must be passed the matching scope type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.internal.DraggableAnchorsConfig
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import kotlin.math.max

/** Either sets the sheet's anchors or places the content, depending on which constructor built it. */
class SheetAnchorsOrPlaceLambda : (Any) -> Unit {
    /**
     * 0 means anchor setup, and any other value falls through to placement.
     */
    private val mode: Int
    private val offsetY: Float
    private val peekHeight: Float
    private val expandedHeight: Float
    /**
     * Null in placement mode, while placeable is null in anchor mode; the non-null assertions in
     * invoke rely on mode matching which one is set.
     */
    private val sheetState: SheetState?
    private val placeable: Placeable?

    constructor(sheetState: SheetState, f: Float, f2: Float, f3: Float) {
        mode = 0
        offsetY = f
        peekHeight = f2
        expandedHeight = f3
        this.sheetState = sheetState
        placeable = null
    }

    constructor(f: Float, f2: Float, f3: Float, placeable: Placeable) {
        mode = 1
        offsetY = f
        peekHeight = f2
        expandedHeight = f3
        sheetState = null
        this.placeable = placeable
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(anchors: Any): Unit = when (mode) {
        0 -> {
            with(anchors as DraggableAnchorsConfig<SheetValue>) {
                if (!sheetState!!.skipPartiallyExpanded) {
                    // With offsetY 1000 and peekHeight 200, PartiallyExpanded sits at 800.
                    SheetValue.PartiallyExpanded.at(offsetY - peekHeight)
                }
                if (expandedHeight != peekHeight) {
                    // The anchor cannot go above the top; with offsetY 1000 and expandedHeight
                    // 1200 it sits at max(-200, 0) = 0.
                    SheetValue.Expanded.at(max(offsetY - expandedHeight, 0f))
                }
                if (!sheetState.skipHiddenState) {
                    // Hidden sits at the full offset, the lowest of the three anchors.
                    SheetValue.Hidden.at(offsetY)
                }
            }
        }
        else -> {
            // offsetY is clamped to [peekHeight, expandedHeight] and used as the y position.
            // coerceIn throws if peekHeight exceeds expandedHeight.
            val height = MathUtils.roundToInt(offsetY.coerceIn(peekHeight, expandedHeight))
            // With offsetY 50, peekHeight 100 and expandedHeight 400, the clamped value is 100, so
            // the placeable goes to x 0, y 100.
            with(anchors as PlacementScope) {
                placeable!!.place(0, height)
            }
        }
    }
}
