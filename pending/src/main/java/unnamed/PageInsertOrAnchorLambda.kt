/*
 * Packs two zero-argument thunks into one class, selected by id, that read untyped first, second
 * and third fields plus two Int fields. Id 0 builds a paging refresh insert event from a single
 * page. Any other id returns a selection anchor at the start or end of the word around firstInt,
 * kept within one text line.
 */
package unnamed

import androidx.compose.foundation.text.selection.CrossStatus
import androidx.compose.foundation.text.selection.SelectableInfo
import androidx.compose.foundation.text.selection.SelectionLayout
import androidx.paging.LoadStates
import androidx.paging.PageEvent
import androidx.paging.TransformablePage

/**
 * The fields are untyped and each branch casts them, so the constructor arguments must match the
 * branch that id selects.
 */
class PageInsertOrAnchorLambda(
    first: Any?,
    firstInt: Int,
    second: Any?,
    third: Any?,
    secondInt: Int,
    id: Byte
) : () -> Any? {
    @JvmField
    val first: Any?

    @JvmField
    val firstInt: Int

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val secondInt: Int

    @JvmField
    val id: Byte

    override operator fun invoke(): Any? {
        when (this.id.toInt()) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = first as List<Any>
                val sourceLoadStates = second as LoadStates
                val mediatorLoadStates = third as LoadStates
                // Builds one page with original page offset 0 holding the whole list; firstInt and
                // secondInt become the placeholder counts before and after it.
                return PageEvent.Insert.Refresh(
                    ListUtils.listOf(TransformablePage(0, list)),
                    firstInt,
                    secondInt,
                    sourceLoadStates,
                    mediatorLoadStates
                )
            }

            else -> {
                val selectableInfo = first as SelectableInfo
                val selectionLayout = second as SelectionLayout
                // The line index comes from a Lazy, so it is computed only when this branch runs;
                // its value must be a Number.
                val value = ((third as Lazy<*>).value as Number).toInt()
                val isStartHandle = selectionLayout.isStartHandle
                val isCrossed = selectionLayout.crossStatus == CrossStatus.CROSSED
                val layoutResult = selectableInfo.textLayoutResult
                val offset = firstInt
                // Takes the word boundary around firstInt. Any edge that falls on a different line
                // is replaced by that line's start or end, and a line index at or past lineCount
                // is clamped to the last line (with 3 lines and value 5, getLineStart(2) is used).
                val range2 = layoutResult.getWordBoundary(offset)
                val start: Int
                if (selectableInfo.textLayoutResult.getLineForOffset(range2.start) == value) {
                    start = range2.start
                } else {
                    if (value >= selectableInfo.textLayoutResult.lineCount) {
                        start = selectableInfo.textLayoutResult.getLineStart(selectableInfo.textLayoutResult.lineCount - 1)
                    } else {
                        start = selectableInfo.textLayoutResult.getLineStart(value)
                    }
                }
                val end: Int
                if (selectableInfo.textLayoutResult.getLineForOffset(range2.end) == value) {
                    end = range2.end
                } else {
                    if (value >= selectableInfo.textLayoutResult.lineCount) {
                        end = selectableInfo.textLayoutResult.getLineEnd(selectableInfo.textLayoutResult.lineCount - 1)
                    } else {
                        end = selectableInfo.textLayoutResult.getLineEnd(value)
                    }
                }
                // If one word edge already equals secondInt, the anchor goes to the other edge
                // instead.
                if (start == secondInt) {
                    return selectableInfo.anchorForOffset(end)
                } else {
                    if (end == secondInt) {
                        return selectableInfo.anchorForOffset(start)
                    } else {
                        // Otherwise the offset decides. For a word at 10..15 with offset 12, when
                        // exactly one of isStartHandle and isCrossed holds, 12 > 15 is false and
                        // the start 10 is chosen; when neither or both hold, 12 >= 10 is true and
                        // the end 15 is chosen.
                        if (if (isStartHandle xor isCrossed) offset > end else offset >= start) {
                            return selectableInfo.anchorForOffset(end)
                        } else {
                            return selectableInfo.anchorForOffset(start)
                        }
                    }
                }
            }
        }
    }

    init {
        this.first = first
        this.firstInt = firstInt
        this.second = second
        this.third = third
        this.secondInt = secondInt
        this.id = id
    }
}
