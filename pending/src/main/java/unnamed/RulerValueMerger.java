/*
 * Computes a vertical ruler value during placement by merging the values of several rulers with
 * the given float. Mode 0 passes false to the merge and every other mode passes true.
 */
package unnamed;

import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.layout.RulerKt;
import androidx.compose.ui.layout.VerticalRuler;

import kotlin.jvm.functions.Function2;

public final class RulerValueMerger implements Function2<Placeable.PlacementScope, Float, Float> {

    public final byte mode;
    public final VerticalRuler[] rulers;

    public RulerValueMerger(VerticalRuler[] rulerArr, byte b) {
        this.mode = b;
        this.rulers = rulerArr;
    }

    @Override
    public final Float invoke(Placeable.PlacementScope placementScope, Float f) {
        switch (mode) {
            default:
                // Any mode other than 0 lands here.
                return Float.valueOf(RulerKt._access$mergeRulerValues(placementScope, true, this.rulers, f.floatValue()));
            case 0:
                return Float.valueOf(RulerKt._access$mergeRulerValues(placementScope, false, this.rulers, f.floatValue()));
        }
    }
}
