/*
 * Turns a SelectionLayout into a Selection according to a mode byte fixed at construction. Modes 0
 * and 1 anchor both ends at the raw handle offsets, and mode 1 also passes the result through
 * ensureAtLeastOneChar. Modes 2 and 3 call adjustToBoundaries. Any other value starts from the
 * previous selection and moves only the dragged end. An instance keeps no state besides mode, so
 * it can serve every drag update.
 */
package unnamed

import androidx.compose.foundation.text.selection.CrossStatus
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.foundation.text.selection.SelectionLayout
import androidx.compose.foundation.text.selection.adjustToBoundaries
import androidx.compose.foundation.text.selection.ensureAtLeastOneChar
import androidx.compose.foundation.text.selection.updateSelectionBoundary

class SelectionAdjuster(private val mode: Byte) : SelectionAdjustment  {
    override fun adjust(selectionLayout: SelectionLayout): Selection {
        return when(mode) {
            NO_ADJUSTMENT -> {
                // handlesCrossed is true only for CROSSED, so a collapsed layout yields an
                // uncrossed selection.
                Selection(
                    start = selectionLayout.startInfo.anchorForOffset(
                        selectionLayout.startInfo.rawStartHandleOffset
                    ),
                    end = selectionLayout.endInfo.anchorForOffset(
                        selectionLayout.endInfo.rawEndHandleOffset
                    ),
                    handlesCrossed = selectionLayout.crossStatus == CrossStatus.CROSSED,
                )
            }
            CHARACTER -> {
                ensureAtLeastOneChar(
                    Selection(
                        start = selectionLayout.startInfo.anchorForOffset(
                            selectionLayout.startInfo.rawStartHandleOffset
                        ),
                        end = selectionLayout.endInfo.anchorForOffset(
                            selectionLayout.endInfo.rawEndHandleOffset
                        ),
                        handlesCrossed = selectionLayout.crossStatus == CrossStatus.CROSSED,
                    ),
                    selectionLayout
                )
            }
            WORD -> {
                // WORD and PARAGRAPH differ only in the boundary argument passed to
                // adjustToBoundaries.
                selectionLayout.adjustToBoundaries(androidx.compose.foundation.text.selection.b.a)
            }
            PARAGRAPH -> {
                selectionLayout.adjustToBoundaries(androidx.compose.foundation.text.selection.a.a)
            }
            else -> {
                // Only the dragged handle is moved; the other one keeps its previous anchor.
                selectionLayout.previousSelection?.let {
                    // it is the previous selection. When there is none, the elvis after this block
                    // falls back to the same adjustToBoundaries call as WORD.
                    var selection = it

                    var currentHandlePosition: Selection.AnchorInfo
                    var otherHandlePosition: Selection.AnchorInfo
                    val start: Selection.AnchorInfo
                    val end: Selection.AnchorInfo
                    // isStartHandle picks the dragged end. updateSelectionBoundary gets that end's
                    // layout info and previous anchor, and otherHandlePosition holds the anchor it
                    // returns. The opposite end is copied from the previous selection.
                    if (selectionLayout.isStartHandle) {
                        currentHandlePosition = selection.start
                        otherHandlePosition =
                            selectionLayout.updateSelectionBoundary(
                                selectionLayout.startInfo,
                                currentHandlePosition
                            )
                        start = otherHandlePosition
                        end = selection.end
                    } else {
                        currentHandlePosition = selection.end
                        otherHandlePosition =
                            selectionLayout.updateSelectionBoundary(
                                selectionLayout.endInfo,
                                currentHandlePosition
                            )
                        start = selection.start
                        end = otherHandlePosition
                    }
                    // If the dragged anchor did not change, the previous selection is returned as
                    // is. This skips ensureAtLeastOneChar and the cross-status recomputation.
                    if (otherHandlePosition != currentHandlePosition) {
                        // handlesCrossed is true for CROSSED, or for COLLAPSED when start's offset
                        // exceeds end's, for example start 7 and end 3.
                        selection =
                            ensureAtLeastOneChar(
                                Selection(
                                    start = start,
                                    end = end,
                                    handlesCrossed =
                                    selectionLayout.crossStatus == CrossStatus.CROSSED
                                            || (selectionLayout.crossStatus == CrossStatus.COLLAPSED &&
                                            start.offset >
                                            end.offset),
                                ),
                                selectionLayout
                            )
                    }
                    selection
                } ?: selectionLayout.adjustToBoundaries(androidx.compose.foundation.text.selection.b.a)
            }
        }
    }

    /**
     * Any byte outside 0 to 3, including negatives, selects the previous-selection branch.
     */
    private companion object {
        const val NO_ADJUSTMENT: Byte = 0
        const val CHARACTER: Byte = 1
        const val WORD: Byte = 2
        const val PARAGRAPH: Byte = 3
    }
}
