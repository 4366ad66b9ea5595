/*
 * Packs many unrelated one-argument lambdas into one class, and the byte given at construction
 * picks which branch runs on each call. Many branches only cast the argument and return a constant
 * or Unit. Others read the night-mode bits of a Resources configuration, list distinct work spec
 * ids through a SQLite connection, move a text field cursor, or build DeleteSurroundingTextCommand
 * values for deletion keys. Two branches rebuild saved state from lists. A branch given an
 * argument of the wrong type throws ClassCastException.
 */
package unnamed

import android.content.res.Resources
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.foundation.text.a
import androidx.compose.foundation.text.input.internal.selection.SelectionMovementDeletionContext
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.AnnotatedStringSaver
import androidx.compose.ui.text.NonNullValueClassSaver
import androidx.compose.ui.text.Saver
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.sqlite.SQLiteConnection

class ComposeMiscLambda(private val arity: Byte) : (Any?) -> Any? {
    override fun invoke(p1: Any?) = when (arity.toInt()) {
        0 -> {
            p1 as SwipeToDismissBoxValue
            true
        }
        1 -> {
            p1 as Resources
            false
        }
        2 -> {
            p1 as Resources
            true
        }
        // Masking uiMode with 48 (0x30) keeps only the night-mode bits, and 0x20 means night mode
        // is on; for example, uiMode 0x21 masks to 0x20 and gives true, while 0x11 masks to 0x10
        // and gives false.
        3 -> ((p1 as Resources).configuration.uiMode and 48) == 0x20
        4 -> {
            // Each row yields one distinct id as a string, and an empty table gives an empty list;
            // the finally block closes the statement even when stepping or reading throws.
            val result = (p1 as SQLiteConnection).prepare("SELECT DISTINCT work_spec_id FROM SystemIdInfo")
            try {
                ArrayList<String>().apply {
                    while (result.step()) {
                        val item: String = result.getText(0)
                        add(item)
                    }
                }
            } finally {
                result.close()
            }
        }
        5 -> {
            p1 as Placeable.PlacementScope
            Unit
        }
        6 -> {
            p1 as Float
            Unit
        }
        7 -> {
            p1 as Placeable.PlacementScope
            Unit
        }
        8 -> {
            p1 as Int
            a
        }
        9 -> {
            (p1 as SelectionMovementDeletionContext).moveCursorLeftByChar()
            Unit
        }
        10 -> {
            (p1 as SelectionMovementDeletionContext).moveCursorRightByChar()
            Unit
        }
        11 -> {
            p1 as TextFieldValue
            Unit
        }
        12 -> {
            (p1 as TextFieldPreparedSelection).moveCursorLeft()
            Unit
        }
        13 -> {
            (p1 as TextFieldPreparedSelection).moveCursorRight()
            Unit
        }
        // This deletes backward from the selection end to the preceding code point or emoji start,
        // and -1 means there is none, so null is returned; for example, end 5 and index 3 remove 2
        // characters before the cursor.
        14 -> (p1 as TextFieldPreparedSelection).let {
            val index = it.getPrecedingCodePointOrEmojiStartIndex()
            if (index != -1) DeleteSurroundingTextCommand(it.selection.end - index, 0) else null
        }
        // This deletes forward from the selection end to the next character index; for example,
        // end 5 and index 7 remove 2 characters after the cursor, and -1 gives null.
        15 -> (p1 as TextFieldPreparedSelection).let {
            val index = it.getNextCharacterIndex()
            if (index != -1) DeleteSurroundingTextCommand(0, index - it.selection.end) else null
        }
        // A null word offset means there is no word boundary to delete to, so no command is
        // produced.
        16 -> (p1 as TextFieldPreparedSelection).let {
            val offset = it.getPreviousWordOffset()
            if (offset != null) DeleteSurroundingTextCommand(it.selection.end - offset, 0) else null
        }
        17 -> (p1 as TextFieldPreparedSelection).let {
            val offset = it.getNextWordOffset()
            if (offset != null) DeleteSurroundingTextCommand(0, offset - it.selection.end) else null
        }
        // This deletes back to the start of the current line; for example, end 12 with line start
        // 4 removes 8 characters.
        18 -> (p1 as TextFieldPreparedSelection).let {
            val offset = it.getLineStartByOffset()
            if (offset != null) DeleteSurroundingTextCommand(it.selection.end - offset, 0) else null
        }
        19 -> (p1 as TextFieldPreparedSelection).let {
            val offset = it.getLineEndByOffset()
            if (offset != null) DeleteSurroundingTextCommand(0, offset - it.selection.end) else null
        }
        20 -> {
            p1 as TextFieldValue
            Unit
        }
        // Element 1 chooses vertical scrolling when it is true and horizontal otherwise, and
        // element 0 is the starting scroll offset as a Float.
        21 -> (p1 as List<Any>).let {
            TextFieldScrollerPosition(if (it[1] as Boolean) Orientation.Vertical else Orientation.Horizontal, it[0] as Float)
        }
        22 -> {
            p1 as TextFieldValue
            Unit
        }
        // This returns true only when the argument is null.
        23 -> (p1 as Rect?) == null
        24 -> (p1 as List<Any?>).let {
            // A saved false stands for null unless the saver handles non-null value classes
            val textValue = it[0]
            val annotatedStringSaver = AnnotatedStringSaver
            // Because && binds before ||, a null entry always restores to null, while false does
            // so only for a saver that is not a NonNullValueClassSaver.
            val text = if (textValue == false && annotatedStringSaver !is NonNullValueClassSaver<*, *> || textValue == null) {
                null
            } else {
                annotatedStringSaver.restore(textValue)
            }
            val selectionValue = it[1]
            val selectionSaver = TextRange.Saver
            val selection = if (selectionValue == false && selectionSaver !is NonNullValueClassSaver<*, *> || selectionValue == null) {
                null
            } else {
                selectionSaver.restore(selectionValue)
            }
            // If either part restored to null, the !! here makes the whole restore throw
            // NullPointerException.
            TextFieldValue(text!!, selection!!)
        }
        25 -> {
            p1 as List<*>
            Unit
        }
        26 -> {
            p1 as ImeAction
            Unit
        }
        27 -> {
            p1 as List<*>
            Unit
        }
        28 -> {
            p1 as ImeAction
            Unit
        }
        else -> {
            p1 as TextLayoutResult
            Unit
        }
    }
}
