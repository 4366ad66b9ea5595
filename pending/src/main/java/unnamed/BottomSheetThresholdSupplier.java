/*
 * Converts one of several fixed Dp thresholds into pixels with the captured Density each time it
 * is invoked, and the kind byte picks which threshold. The result is boxed as a Float, because the
 * Function0 contract returns an Object.
 */
package unnamed;

import androidx.compose.foundation.gestures.AnchoredDraggableKt;
import androidx.compose.material3.BottomSheetDefaults;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.SwipeToDismissBoxKt;
import androidx.compose.material3.SwipeToDismissBoxState;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function0;

public final class BottomSheetThresholdSupplier implements Function0 {
    /**
     * Picks the branch in invoke: values 0 to 5 have their own cases, and any other byte, negative
     * ones included, falls to the default.
     */
    public final byte kind;
    public final Density density;

    public BottomSheetThresholdSupplier(Density density, byte b) {
        this.kind = b;
        this.density = density;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        float px;
        byte b = this.kind;
        Density density = this.density;
        switch (b) {
            case 0:
                px = density.toPx_0680j_4(AnchoredDraggableKt.c_2);
                break;
            case 1:
                // A fixed 400dp; at a density of 2.0 this gives 800.0 pixels.
                px = density.toPx_0680j_4(Dp.constructor_impl(400.0F));
                break;
            case 2:
                // Reading the companion does not change the value, so case 2 yields the same
                // pixels as case 4, and case 3 the same as case 5.
                SheetState.Companion companion = SheetState.Companion;
                px = density.toPx_0680j_4(BottomSheetDefaults.INSTANCE.getPositionalThreshold_D9Ej5fM$material3());
                break;
            case 3:
                SheetState.Companion companion2 = SheetState.Companion;
                px = density.toPx_0680j_4(BottomSheetDefaults.INSTANCE.getVelocityThreshold_D9Ej5fM$material3());
                break;
            case 4:
                px = density.toPx_0680j_4(BottomSheetDefaults.INSTANCE.getPositionalThreshold_D9Ej5fM$material3());
                break;
            case 5:
                px = density.toPx_0680j_4(BottomSheetDefaults.INSTANCE.getVelocityThreshold_D9Ej5fM$material3());
                break;
            default:
                SwipeToDismissBoxState.Companion companion3 = SwipeToDismissBoxState.Companion;
                px = density.toPx_0680j_4(SwipeToDismissBoxKt.a);
                break;
        }
        return Float.valueOf(px);
    }
}
