/*
 * Wraps an android.graphics.ColorSpace as a Compose DoubleFunction that applies the space's OETF
 * when the variant is 0 and its EOTF otherwise, through ColorSpaceHelper.
 */
package unnamed;

import android.graphics.ColorSpace;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class ColorSpaceTransform implements DoubleFunction {
    // Selects which transfer function of the color space is applied.
    public final byte variant;
    public final ColorSpace colorSpace;

    public ColorSpaceTransform(ColorSpace colorSpace, byte b) {
        this.variant = b;
        this.colorSpace = colorSpace;
    }

    @Override
    public final double invoke(double d) {
        switch (this.variant) {
            // Only 0 selects the OETF, and every other byte value selects the EOTF.
            case 0:
                return ColorSpaceHelper.applyOetf(this.colorSpace, d);
            default:
                return ColorSpaceHelper.applyEotf(this.colorSpace, d);
        }
    }
}
