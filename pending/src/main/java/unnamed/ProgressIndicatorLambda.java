/*
 * Deferred composable call that replays a Material 3 progress indicator with stored arguments.
 * Each constructor sets id and matches one target's parameter order. The float-first constructor
 * sets 1, for LinearProgressIndicator__5eSR_E. The float-after-int constructor sets 0, for
 * LinearProgressIndicator_rIrjwxo. The float-after-first-long constructor sets 2, for
 * CircularProgressIndicator_LxG7B9w. invoke passes the fields in that same order, so the
 * constructor used decides both which indicator is called and where floatArg lands.
 */
package unnamed;

import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressIndicatorLambda implements Function2 {
    public final byte id;
    public final float floatArg;
    public final Modifier modifier;
    public final long firstLong;
    public final long secondLong;
    public final int intArg;
    public final int changed;
    public final int defaults;

    public ProgressIndicatorLambda(float floatArg, Modifier modifier, long firstLong, long secondLong, int intArg, int changed, int defaults) {
        this.id = (byte) 1;
        this.floatArg = floatArg;
        this.modifier = modifier;
        this.firstLong = firstLong;
        this.secondLong = secondLong;
        this.intArg = intArg;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ProgressIndicatorLambda(Modifier modifier, long firstLong, long secondLong, int intArg, float floatArg, int changed, int defaults) {
        this.id = (byte) 0;
        this.modifier = modifier;
        this.firstLong = firstLong;
        this.secondLong = secondLong;
        this.intArg = intArg;
        this.floatArg = floatArg;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ProgressIndicatorLambda(Modifier modifier, long firstLong, float floatArg, long secondLong, int intArg, int changed, int defaults) {
        this.id = (byte) 2;
        this.modifier = modifier;
        this.firstLong = firstLong;
        this.floatArg = floatArg;
        this.secondLong = secondLong;
        this.intArg = intArg;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only 0, 1 and 2 are ever assigned; any other id would fall to the circular indicator.
        switch (this.id) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                float indicatorValue = ProgressIndicatorKt.a;
                // changed | 1 adds the force bit before updateChangedFlags, so the restarted
                // indicator runs even when its inputs are unchanged; defaults passes through as
                // stored.
                ProgressIndicatorKt.LinearProgressIndicator_rIrjwxo(this.modifier, this.firstLong, this.secondLong, this.intArg, this.floatArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                float indicatorValue = ProgressIndicatorKt.a;
                ProgressIndicatorKt.LinearProgressIndicator__5eSR_E(this.floatArg, this.modifier, this.firstLong, this.secondLong, this.intArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                float indicatorValue = ProgressIndicatorKt.a;
                // Here floatArg is the third argument, between the two longs, unlike in both
                // linear variants.
                ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(this.modifier, this.firstLong, this.floatArg, this.secondLong, this.intArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
