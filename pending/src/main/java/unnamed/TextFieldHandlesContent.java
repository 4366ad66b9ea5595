/*
 * A (Composer, Integer) lambda that reruns one of two BasicTextField handle composables on the
 * stored selection state. Kind 0 draws the cursor handle, and any other kind draws the selection
 * handles. The incoming Integer is ignored.
 */
package unnamed;

import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldHandlesContent implements Function2 {
    public final byte kind;
    public final TextFieldSelectionState state;
    /**
     * The stored changed mask; it gets its low bit set before each call.
     */
    public final int flags;

    public TextFieldHandlesContent(TextFieldSelectionState textFieldSelectionState, int i, byte b) {
        this.kind = b;
        this.state = textFieldSelectionState;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                ((Integer) obj2).intValue();
                int i = BasicTextFieldKt.b;
                // For example, stored flags 6 are passed as updateChangedFlags(7).
                BasicTextFieldKt.TextFieldCursorHandle(this.state, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) obj2).intValue();
                int i = BasicTextFieldKt.b;
                // Every kind other than 0 reaches this branch, with the same handling of the mask
                // as the cursor case.
                BasicTextFieldKt.TextFieldSelectionHandles(this.state, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
