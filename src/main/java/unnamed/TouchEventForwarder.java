/*
 * Passes each MotionEvent it receives to the onTouchEvent callback of a PointerInteropFilter and
 * returns Unit.
 */
package unnamed;

import android.view.MotionEvent;

import androidx.compose.ui.input.pointer.PointerInteropFilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TouchEventForwarder implements Function1 {
    public final PointerInteropFilter $filter;
    public final byte variant;

    public TouchEventForwarder(PointerInteropFilter filter, byte b) {
        this.variant = b;
        this.$filter = filter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        MotionEvent event = (MotionEvent) obj;
        // Both branches do the same thing, so the variant byte does not change the result.
        switch (this.variant) {
            case 0: {
                // The callback is fetched on every event, so if it is replaced on the filter, the
                // new one is used. Its return value is discarded.
                this.$filter.getOnTouchEvent().invoke(event);
                return Unit.INSTANCE;
            }
            default: {
                this.$filter.getOnTouchEvent().invoke(event);
                return Unit.INSTANCE;
            }
        }
    }
}
