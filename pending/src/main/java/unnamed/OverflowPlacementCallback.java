/*
 * Records a measured placeable and its size into a flow layout's overflow state, in one of two
 * slots chosen by the variant byte. The measure policy turns the placeable into a main-axis and
 * cross-axis size, which is packed into an IntIntPair and boxed before being stored.
 */
package unnamed;

import androidx.collection.IntIntPair;
import androidx.compose.foundation.layout.FlowLayoutOverflowState;
import androidx.compose.foundation.layout.FlowLineMeasurePolicy;
import androidx.compose.ui.layout.Placeable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OverflowPlacementCallback implements Function1 {
    public final byte variant;
    public final FlowLayoutOverflowState overflowState;
    public final FlowLineMeasurePolicy measurePolicy;

    public OverflowPlacementCallback(FlowLayoutOverflowState state, FlowLineMeasurePolicy policy, byte b) {
        this.variant = b;
        this.overflowState = state;
        this.measurePolicy = policy;
    }

    @Override
    public final Object invoke(Object obj) {
        Placeable placeable = (Placeable) obj;
        switch (this.variant) {
            case 0:
                // Variant 0 writes the size pair to j and the placeable to g. A null placeable is
                // stored with a size of (0, 0), so readers get an empty size rather than no value.
                this.overflowState.j = IntIntPair.box_impl(placeable != null ? IntIntPair.constructor_impl(this.measurePolicy.mainAxisSize(placeable), this.measurePolicy.crossAxisSize(placeable)) : IntIntPair.constructor_impl(0, 0));
                this.overflowState.g = placeable;
                return Unit.INSTANCE;
            // Every other variant value writes the same data to k and i instead.
            default:
                this.overflowState.k = IntIntPair.box_impl(placeable != null ? IntIntPair.constructor_impl(this.measurePolicy.mainAxisSize(placeable), this.measurePolicy.crossAxisSize(placeable)) : IntIntPair.constructor_impl(0, 0));
                this.overflowState.i = placeable;
                return Unit.INSTANCE;
        }
    }
}
