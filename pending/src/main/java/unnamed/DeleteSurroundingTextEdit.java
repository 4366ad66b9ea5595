/*
 * Performs the input-method "delete surrounding text" edit on a TextFieldBuffer. It removes up to
 * lengthBeforeCursor chars before the selection and up to lengthAfterCursor chars after it, and
 * leaves the selected text alone. A step that would split a surrogate pair is widened by one char,
 * so an emoji counts as one step. Both counts are worked out before any deletion, and the later
 * range is deleted first so the offsets of the earlier range do not move.
 */
package unnamed;

import androidx.compose.foundation.internal.InlineClassHelperKt;
import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt;
import androidx.compose.ui.text.TextRange;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeleteSurroundingTextEdit implements Function1 {
    public final int lengthBeforeCursor;
    public final int lengthAfterCursor;

    public DeleteSurroundingTextEdit(int lengthBeforeCursor, int lengthAfterCursor) {
        this.lengthBeforeCursor = lengthBeforeCursor;
        this.lengthAfterCursor = lengthAfterCursor;
    }

    @Override
    public final Object invoke(Object input) {
        TextFieldBuffer editWithNoSideEffects = (TextFieldBuffer) input;
        int before = this.lengthBeforeCursor;
        int after = this.lengthAfterCursor;
        // Negative lengths are rejected with an IllegalArgumentException before any change is
        // made.
        if (before < 0 || after < 0) {
            InlineClassHelperKt.throwIllegalArgumentException("Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were " + before + " and " + after + " respectively.");
        }
        // Count chars to delete before the selection, keeping surrogate pairs together
        int deleteBefore = 0;
        // Each step walks back one code point and stops at the start of the text: with min at 3
        // and before at 5, deleteBefore becomes 3. For "ab😀" with min 4 and before 1, next is 1,
        // the chars at 2 and 3 form a pair, so next becomes 2 and the whole emoji goes.
        for (int step = 0; step < before; step++) {
            int next = deleteBefore + 1;
            // Checking min <= next first keeps the charAt index at (min - next - 1) from going
            // below zero.
            if (TextRange.getMin_impl(editWithNoSideEffects.getSelection_d9O1mEE()) <= next) {
                deleteBefore = TextRange.getMin_impl(editWithNoSideEffects.getSelection_d9O1mEE());
                break;
            }
            char first = editWithNoSideEffects.asCharSequence().charAt((TextRange.getMin_impl(editWithNoSideEffects.getSelection_d9O1mEE()) - next) - 1);
            char second = editWithNoSideEffects.asCharSequence().charAt(TextRange.getMin_impl(editWithNoSideEffects.getSelection_d9O1mEE()) - next);
            if (Character.isHighSurrogate(first) && Character.isLowSurrogate(second)) {
                next++;
            }
            deleteBefore = next;
        }
        // Count chars to delete after the selection, keeping surrogate pairs together
        int deleteAfter = 0;
        // This mirrors the backward walk. When max + next reaches the length, the count is clamped
        // to length - max. With a length of 10, max at 8 and after at 5, the second step hits 10
        // >= 10 and gives deleteAfter = 2.
        for (int step = 0; step < after; step++) {
            int next = deleteAfter + 1;
            if (TextRange.getMax_impl(editWithNoSideEffects.getSelection_d9O1mEE()) + next >= editWithNoSideEffects.getLength()) {
                deleteAfter = editWithNoSideEffects.getLength() - TextRange.getMax_impl(editWithNoSideEffects.getSelection_d9O1mEE());
                break;
            }
            char first = editWithNoSideEffects.asCharSequence().charAt((TextRange.getMax_impl(editWithNoSideEffects.getSelection_d9O1mEE()) + next) - 1);
            char second = editWithNoSideEffects.asCharSequence().charAt(TextRange.getMax_impl(editWithNoSideEffects.getSelection_d9O1mEE()) + next);
            if (Character.isHighSurrogate(first) && Character.isLowSurrogate(second)) {
                next++;
            }
            deleteAfter = next;
        }
        // Deleting after the selection first leaves the min offset used on the next line valid.
        ImeEditCommand_androidKt.imeDelete(editWithNoSideEffects, TextRange.getMax_impl(editWithNoSideEffects.getSelection_d9O1mEE()), TextRange.getMax_impl(editWithNoSideEffects.getSelection_d9O1mEE()) + deleteAfter);
        ImeEditCommand_androidKt.imeDelete(editWithNoSideEffects, TextRange.getMin_impl(editWithNoSideEffects.getSelection_d9O1mEE()) - deleteBefore, TextRange.getMin_impl(editWithNoSideEffects.getSelection_d9O1mEE()));
        return Unit.INSTANCE;
    }
}
