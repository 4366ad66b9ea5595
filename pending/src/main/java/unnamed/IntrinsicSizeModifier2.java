/*
 * Fixes a child's width to its min or max intrinsic width, picked by intrinsicSize and measured at
 * the incoming maximum height. The intrinsic width queries report that same width, so parents see
 * the width that layout will fix.
 */
package unnamed;

import androidx.compose.foundation.layout.IntrinsicSize;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.unit.Constraints;

public final class IntrinsicSizeModifier2 extends AbstractLayoutModifierNode {
    public IntrinsicSize intrinsicSize;
    public boolean enforceWidth;

    @Override
    public final long calculateContentConstraints(Measurable measurable, long constraints) {
        int maxHeight_impl = Constraints.getMaxHeight_impl(constraints);
        int size;
        if (intrinsicSize == IntrinsicSize.Min) {
            size = measurable.minIntrinsicWidth(maxHeight_impl);
        } else {
            size = measurable.maxIntrinsicWidth(maxHeight_impl);
        }
        // Constraints.fixedWidth needs a non-negative width, so a negative intrinsic result
        // becomes 0.
        if (size < 0) {
            size = 0;
        }
        return Constraints.Companion.fixedWidth_OenEA2s(size);
    }

    @Override
    public final boolean shouldConstrain() {
        return enforceWidth;
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int height) {
        // Both min and max intrinsic width give the width chosen by intrinsicSize; for example,
        // Max makes a parent's min-width query return the child's max intrinsic width.
        return intrinsicSize == IntrinsicSize.Min ? measurable.minIntrinsicWidth(height) : measurable.maxIntrinsicWidth(height);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int height) {
        return intrinsicSize == IntrinsicSize.Min ? measurable.minIntrinsicWidth(height) : measurable.maxIntrinsicWidth(height);
    }
}
