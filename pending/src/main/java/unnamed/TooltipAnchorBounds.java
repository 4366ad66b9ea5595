/*
 * Function that takes a MeasureScope and returns the anchor bounds the captured TooltipScope
 * reports through obtainAnchorBounds.
 */
package unnamed;

import androidx.compose.material3.TooltipKt;
import androidx.compose.material3.TooltipScope;
import androidx.compose.ui.layout.MeasureScope;

import kotlin.jvm.functions.Function1;

public final class TooltipAnchorBounds implements Function1 {
    public final byte kind;
    public final TooltipScope scope;

    public TooltipAnchorBounds(TooltipScope tooltipScope, byte b) {
        this.kind = b;
        this.scope = tooltipScope;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Both kind values take the same path, so kind does not change the result.
        switch (this.kind) {
            case 0:
                float f = TooltipKt.a;
                return this.scope.obtainAnchorBounds((MeasureScope) obj);
            default:
                float f2 = TooltipKt.a;
                return this.scope.obtainAnchorBounds((MeasureScope) obj);
        }
    }
}
