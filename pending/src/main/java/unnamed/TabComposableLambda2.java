/*
 * Restart lambda for a Material 3 tab: it stores every argument of one tab call and, when invoked
 * with a Composer, repeats that call. Variant 0 repeats Tab and variant 1 repeats LeadingIconTab.
 * The two constructors fill the same fields and differ only in parameter order, each matching its
 * call. Before the call, the changed bitmask has bit 0 set and goes through updateChangedFlags.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.TabKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TabComposableLambda2 implements Function2 {
    // 0 recomposes a Tab, anything else a LeadingIconTab.
    public final byte variant;
    public final boolean selected;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function2 text;
    public final Function2 icon;
    public final long selectedContentColor;
    public final long unselectedContentColor;
    public final MutableInteractionSource interactionSource;
    /**
     * Changed-flags bitmask from the original call, adjusted and passed on when the call is
     * repeated.
     */
    public final int changed;
    /**
     * Default-parameter bitmask, passed unchanged as the last argument of the repeated call.
     */
    public final int defaults;

    /**
     * Variant 0 takes Tab's parameter order, with modifier and enabled before text and icon.
     */
    public TabComposableLambda2(boolean z, Function0 function0, Modifier modifier, boolean z2, Function2 function2, Function2 function22, long j, long j2, MutableInteractionSource mutableInteractionSource, int i, int i2) {
        this.variant = 0;
        this.selected = z;
        this.onClick = function0;
        this.modifier = modifier;
        this.enabled = z2;
        this.text = function2;
        this.icon = function22;
        this.selectedContentColor = j;
        this.unselectedContentColor = j2;
        this.interactionSource = mutableInteractionSource;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Variant 1 takes LeadingIconTab's order, with text and icon before modifier and enabled; the
     * stored fields are the same either way.
     */
    public TabComposableLambda2(boolean z, Function0 function0, Function2 function2, Function2 function22, Modifier modifier, boolean z2, long j, long j2, MutableInteractionSource mutableInteractionSource, int i, int i2) {
        this.variant = 1;
        this.selected = z;
        this.onClick = function0;
        this.text = function2;
        this.icon = function22;
        this.modifier = modifier;
        this.enabled = z2;
        this.selectedContentColor = j;
        this.unselectedContentColor = j2;
        this.interactionSource = mutableInteractionSource;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.changed;
        switch (this.variant) {
            case 0: {
                // A non-Composer first argument would throw ClassCastException here.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                float ignored = TabKt.a;
                // OR-ing 1 sets the force bit so the repeated call recomposes instead of skipping;
                // for example, changed 0x30 becomes 0x31 before updateChangedFlags.
                int f = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                TabKt.Tab_wqdebIU(this.selected, this.onClick, this.modifier, this.enabled, this.text, this.icon, this.selectedContentColor, this.unselectedContentColor, this.interactionSource, composer, f, this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                float ignored = TabKt.a;
                int f3 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                // Same repeat for LeadingIconTab, with text and icon passed ahead of modifier and
                // enabled.
                TabKt.LeadingIconTab_wqdebIU(this.selected, this.onClick, this.text, this.icon, this.modifier, this.enabled, this.selectedContentColor, this.unselectedContentColor, this.interactionSource, composer2, f3, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
