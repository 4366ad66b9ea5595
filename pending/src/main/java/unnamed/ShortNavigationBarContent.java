/*
 * Re-entry lambda for the short navigation bar. When Compose invokes it with a Composer, it calls
 * the bar's composable again with the modifier, two colors, window insets, arrangement and content
 * captured at construction. The integer argument is unboxed and then ignored.
 */
package unnamed;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.ShortNavigationBarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShortNavigationBarContent implements Function2 {
    public final Modifier modifier;
    /**
     * Both colors are kept as packed long values and passed on as raw longs.
     */
    public final long containerColor;
    public final long contentColor;
    public final WindowInsets windowInsets;
    public final int arrangement;
    public final Function2 content;
    public final int changedFlags;
    public final int defaultFlags;

    public ShortNavigationBarContent(Modifier modifier, long containerColor, long contentColor, WindowInsets windowInsets, int arrangement, Function2 function2, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.windowInsets = windowInsets;
        this.arrangement = arrangement;
        this.content = function2;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        ProvidableCompositionLocal providableCompositionLocal = ShortNavigationBarKt.a;
        // Bit 0 is set on the captured changed flags before updateChangedFlags adjusts them, so 4
        // becomes 5. The defaults mask is passed through as captured.
        ShortNavigationBarKt.ShortNavigationBar_kQ6Tpik(this.modifier, this.containerColor, this.contentColor, this.windowInsets, this.arrangement, this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
