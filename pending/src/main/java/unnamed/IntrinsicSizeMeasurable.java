/*
 * Wraps an IntrinsicMeasurable so that it can be measured as a Measurable whose size comes from
 * intrinsic queries instead of a real layout pass. Parent data and the four intrinsic queries go
 * straight to the wrapped object. In measure, dimension decides whether width or height is the
 * intrinsic side, and intrinsicMode decides whether the min or the max query supplies it.
 */
package unnamed;

import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Constraints;

public final class IntrinsicSizeMeasurable implements Measurable {
    public final IntrinsicMeasurable intrinsicMeasurable;
    public final IntrinsicMinMax intrinsicMode;
    public final IntrinsicWidthHeight dimension;

    public IntrinsicSizeMeasurable(IntrinsicMeasurable intrinsicMeasurable, IntrinsicMinMax intrinsicMode, IntrinsicWidthHeight dimension) {
        this.intrinsicMeasurable = intrinsicMeasurable;
        this.intrinsicMode = intrinsicMode;
        this.dimension = dimension;
    }

    @Override // androidx.compose.ui.layout.Measurable
    public final Object getParentData() {
        return this.intrinsicMeasurable.getParentData();
    }

    @Override // androidx.compose.ui.layout.IntrinsicMeasurable
    public final int maxIntrinsicHeight(int i) {
        return this.intrinsicMeasurable.maxIntrinsicHeight(i);
    }

    @Override // androidx.compose.ui.layout.IntrinsicMeasurable
    public final int maxIntrinsicWidth(int i) {
        return this.intrinsicMeasurable.maxIntrinsicWidth(i);
    }

    // Sizes the measured dimension from the intrinsic value and the other one from the constraints
    @Override // androidx.compose.ui.layout.Measurable
    public final Placeable measure_BRTryo0(long j) {
        IntrinsicWidthHeight widthDimension = IntrinsicWidthHeight.Width;
        IntrinsicMeasurable intrinsicMeasurable = this.intrinsicMeasurable;
        IntrinsicWidthHeight dimension = this.dimension;
        IntrinsicMinMax intrinsicMode = this.intrinsicMode;
        // Any dimension other than Width takes the height branch below.
        if (dimension == widthDimension) {
            // For width, the intrinsic width is asked for at the constraint's max height, and the
            // height is that max height when it is bounded, else 32767; e.g. bounded max height
            // 200 in Max mode gives maxIntrinsicWidth(200) by 200.
            return new FixedSizePlaceable(intrinsicMode == IntrinsicMinMax.Max ? intrinsicMeasurable.maxIntrinsicWidth(Constraints.getMaxHeight_impl(j)) : intrinsicMeasurable.minIntrinsicWidth(Constraints.getMaxHeight_impl(j)), (byte) 1, Constraints.getHasBoundedHeight_impl(j) ? Constraints.getMaxHeight_impl(j) : 32767);
        }
        // Mirror of the width case: the width is the bounded max width or 32767, and the intrinsic
        // height is asked for at the constraint's max width.
        return new FixedSizePlaceable(Constraints.getHasBoundedWidth_impl(j) ? Constraints.getMaxWidth_impl(j) : 32767, (byte) 1, intrinsicMode == IntrinsicMinMax.Max ? intrinsicMeasurable.maxIntrinsicHeight(Constraints.getMaxWidth_impl(j)) : intrinsicMeasurable.minIntrinsicHeight(Constraints.getMaxWidth_impl(j)));
    }

    @Override // androidx.compose.ui.layout.IntrinsicMeasurable
    public final int minIntrinsicHeight(int i) {
        return this.intrinsicMeasurable.minIntrinsicHeight(i);
    }

    @Override // androidx.compose.ui.layout.IntrinsicMeasurable
    public final int minIntrinsicWidth(int i) {
        return this.intrinsicMeasurable.minIntrinsicWidth(i);
    }
}
