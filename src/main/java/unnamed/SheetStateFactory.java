/*
 * Supplies a function that creates a Material3 SheetState for a given initial SheetValue. The
 * thresholds, the confirm callback and both skip flags are captured once, so every created state
 * shares them.
 */
package unnamed;

import androidx.compose.material3.SheetState;
import androidx.compose.material3.SheetValue;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SheetStateFactory implements Function1 {
    public final boolean skipPartiallyExpanded;
    public final Function0 positionalThreshold;
    public final Function0 velocityThreshold;
    public final Function1 confirmValueChange;
    public final boolean skipHiddenState;

    public SheetStateFactory(boolean skipPartiallyExpanded, Function0 positionalThreshold, Function0 velocityThreshold, Function1 confirmValueChange, boolean skipHiddenState) {
        this.skipPartiallyExpanded = skipPartiallyExpanded;
        this.positionalThreshold = positionalThreshold;
        this.velocityThreshold = velocityThreshold;
        this.confirmValueChange = confirmValueChange;
        this.skipHiddenState = skipHiddenState;
    }

    @Override
    public final Object invoke(Object obj) {
        SheetValue sheetValue = (SheetValue) obj;
        // SheetState takes the initial value between the velocity threshold and the confirm
        // callback, so the incoming value is slotted into that position rather than passed first.
        return new SheetState(this.skipPartiallyExpanded, this.positionalThreshold, this.velocityThreshold, sheetValue, this.confirmValueChange, this.skipHiddenState);
    }
}
