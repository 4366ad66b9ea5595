/*
 * Holds every argument of a SwitchKt.a call, so that call can be run again later with whatever
 * Composer is passed to invoke. Each invoke replays the same modifier, enabled and checked flags,
 * colours, content, interaction source and shape, and returns Unit.
 */
package unnamed;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.material3.SwitchColors;
import androidx.compose.material3.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchContentFunction implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean checked;
    public final SwitchColors colors;
    public final Function2 content;
    public final InteractionSource interactionSource;
    public final Shape shape;
    /**
     * The caller's changed bitmask. It is re-encoded before each replay instead of being passed as
     * it is.
     */
    public final int changedFlags;

    public SwitchContentFunction(Modifier modifier, boolean z, boolean z2, SwitchColors switchColors, Function2 function2, InteractionSource interactionSource, Shape shape, int i) {
        this.modifier = modifier;
        this.enabled = z;
        this.checked = z2;
        this.colors = switchColors;
        this.content = function2;
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        float switchConstant = SwitchKt.a;
        // ORing in 1 sets the lowest bit, which Compose's changed-flag encoding treats as "force",
        // so the replayed call executes instead of skipping.
        SwitchKt.a(this.modifier, this.enabled, this.checked, this.colors, this.content, this.interactionSource, this.shape, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
