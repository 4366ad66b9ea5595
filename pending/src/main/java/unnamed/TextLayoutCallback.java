/*
 * A Function1 with two modes over a shared MutableState holding a TextLayoutResult. Mode 0 stores
 * each new layout and passes it on to callback. Any other mode turns a tapped Offset into a
 * character offset using the stored layout and passes that offset to callback.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.text.TextLayoutResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextLayoutCallback implements Function1 {
    /**
     * 0 records layouts; any other value maps taps.
     */
    public final byte classId;
    public final MutableState state;

    public TextLayoutCallback(MutableState state, Function1 callback, byte classId) {
        this.classId = classId;
        this.state = state;
        this.callback = callback;
    }

    public final Function1 callback;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        switch (this.classId) {
            case 0:
                TextLayoutResult textLayoutResult = (TextLayoutResult) arg;
                // Stored before callback runs, so the callback sees the state already updated.
                this.state.setValue(textLayoutResult);
                this.callback.invoke(textLayoutResult);
                return Unit.INSTANCE;
            default:
                // Maps the tapped position to a character offset once a layout is available.
                Offset offset = (Offset) arg;
                TextLayoutResult textLayoutResult2 = (TextLayoutResult) this.state.getValue();
                // A tap that arrives before any layout has been stored is dropped without calling
                // callback.
                if (textLayoutResult2 != null) {
                    // unbox_impl gives the packed long form of the Offset that
                    // getOffsetForPosition takes.
                    this.callback.invoke(textLayoutResult2.getOffsetForPosition_k_4lQ0M(offset.unbox_impl()));
                }
                return Unit.INSTANCE;
        }
    }
}
