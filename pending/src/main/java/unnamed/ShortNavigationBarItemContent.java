/*
 * A restart lambda for a short navigation bar item. It captures every argument of one
 * ShortNavigationBarItem call, and when it is invoked with a Composer it repeats that call with
 * the same values, so the item can be recomposed on its own.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.NavigationItemColors;
import androidx.compose.material3.ShortNavigationBarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ShortNavigationBarItemContent implements Function2 {
    public final boolean enabled;
    public final Function0 onClick;
    public final Function2 icon;
    public final Function2 label;
    public final Modifier modifier;
    public final boolean selected;
    public final int alwaysShowLabel;
    public final NavigationItemColors colors;
    public final MutableInteractionSource interactionSource;
    /**
     * The first changed-flag word. invoke updates it before passing it on, while changed2 goes
     * through as is.
     */
    public final int changed;
    public final int changed2;

    public ShortNavigationBarItemContent(boolean z, Function0 function0, Function2 function2, Function2 function22, Modifier modifier, boolean z2, int i, NavigationItemColors navigationItemColors, MutableInteractionSource mutableInteractionSource, int i2, int i3) {
        this.enabled = z;
        this.onClick = function0;
        this.icon = function2;
        this.label = function22;
        this.modifier = modifier;
        this.selected = z2;
        this.alwaysShowLabel = i;
        this.colors = navigationItemColors;
        this.interactionSource = mutableInteractionSource;
        this.changed = i2;
        this.changed2 = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Reading this composition local has no effect on the call below.
        ProvidableCompositionLocal providableCompositionLocal = ShortNavigationBarKt.a;
        // Setting the low bit marks the call as forced, so the item recomposes instead of being
        // skipped as unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ShortNavigationBarKt.ShortNavigationBarItem_6ZDA4I0(this.enabled, this.onClick, this.icon, this.label, this.modifier, this.selected, this.alwaysShowLabel, this.colors, this.interactionSource, composer, updateChangedFlags, this.changed2);
        return Unit.INSTANCE;
    }
}
