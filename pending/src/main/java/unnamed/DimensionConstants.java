package unnamed;

import androidx.compose.ui.unit.Dp;

/**
 * Shared size constants in dp: 24, 40 and 64.
 */
public abstract class DimensionConstants {
    public static final float iconSize = Dp.constructor_impl(24.0f);
    public static final float mediumSize = Dp.constructor_impl(40.0f);
    public static final float largeSize = Dp.constructor_impl(64.0f);
}
