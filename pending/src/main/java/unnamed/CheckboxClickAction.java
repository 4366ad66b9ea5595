/*
 * Click handler for a checkbox that reports a checked state to the callback given at construction.
 * The byte chosen at construction decides whether that state is the stored one or its inverse.
 */
package unnamed;

import androidx.compose.material3.CheckboxKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CheckboxClickAction implements Function0 {
    public final byte variant;
    public final Function1 onCheckedChange;
    public final boolean checked;

    public CheckboxClickAction(Function1 function1, boolean checked, byte variant) {
        this.variant = variant;
        this.onCheckedChange = function1;
        this.checked = checked;
    }

    @Override
    public final Object invoke() {
        byte variant = this.variant;
        boolean checked = this.checked;
        Function1 function1 = this.onCheckedChange;
        switch (variant) {
            case 0:
                // Variant 0 passes the stored state unchanged rather than its negation.
                function1.invoke(Boolean.valueOf(checked));
                return Unit.INSTANCE;
            // Variants 1 and 2, and any other value, all pass the inverse, so with checked true
            // the callback receives false; the read of CheckboxKt.a does not affect the result.
            case 1:
                float f = CheckboxKt.a;
                function1.invoke(Boolean.valueOf(!checked));
                return Unit.INSTANCE;
            case 2:
                float f2 = CheckboxKt.a;
                function1.invoke(Boolean.valueOf(!checked));
                return Unit.INSTANCE;
            default:
                function1.invoke(Boolean.valueOf(!checked));
                return Unit.INSTANCE;
        }
    }
}
