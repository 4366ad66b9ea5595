/*
 * Deferred composable call that replays a spacer with the stored size. Kind 0 calls
 * SpacerKt.HorizontalSpacer_kHDZbjc, and every other kind calls VerticalSpacer_kHDZbjc, both with
 * the same spacing, flags and defaults mask.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zenveria.seven.legacy.ui.compose.components.SpacerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpacerLambda implements Function2 {
    public final byte id;
    public final float spacing;
    public final int changed;
    public final int defaults;

    public SpacerLambda(float spacing, int changed, int defaults, byte kind) {
        this.id = kind;
        this.spacing = spacing;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.id) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Adds the force bit to the stored changed flags before updateChangedFlags, so the
                // restarted spacer executes; the incoming flags are only unboxed and fail on a
                // non-Integer.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SpacerKt.HorizontalSpacer_kHDZbjc(this.spacing, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            // Every kind other than 0 lands here.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SpacerKt.VerticalSpacer_kHDZbjc(this.spacing, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
