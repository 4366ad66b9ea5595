/*
 * Supplies one shared, fixed set of draw-cache parameters: unit density, left-to-right layout and
 * an unspecified size. All three are static constants, so every use of INSTANCE sees the same
 * values.
 */
package unnamed;

import androidx.compose.ui.draw.BuildDrawCacheParams;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DensityKt;
import androidx.compose.ui.unit.LayoutDirection;

public final class DefaultDrawCacheParams implements BuildDrawCacheParams {

    public static final DefaultDrawCacheParams INSTANCE = new DefaultDrawCacheParams();

    public static final long unspecifiedSize = Size.Companion.getUnspecified_NH_jbRc();

    public static final LayoutDirection layoutDirection = LayoutDirection.Ltr;

    /**
     * Density 1.0 with font scale 1.0, so one dp is one pixel and one sp is one dp.
     */
    public static final Density density = DensityKt.Density(1.0F, 1.0F);

    @Override
    public final Density getDensity() {
        return density;
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return layoutDirection;
    }

    @Override
    public final long getSize_NH_jbRc() {
        return unspecifiedSize;
    }
}
