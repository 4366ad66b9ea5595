/*
 * Deferred composable call that replays one of two WorkoutCardKt composables with the same stored
 * workout info, modifier, two callbacks, changed flags and defaults mask. Kind 0 calls
 * WorkoutInfoCard and every other kind calls WorkoutInfo. Arguments go in the same order in both
 * cases, so the class only chooses the target.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zenveria.seven.legacy.ui.compose.components.WorkoutCardKt;
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.WorkoutDisplayInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WorkoutCardLambda implements Function2 {
    public final byte id;
    public final WorkoutDisplayInfo info;
    public final Modifier modifier;
    public final Function0 firstCallback;
    public final Function0 secondCallback;
    public final int changed;
    public final int defaults;

    public WorkoutCardLambda(WorkoutDisplayInfo workoutDisplayInfo, Modifier modifier, Function0 firstCallback, Function0 secondCallback, int changed, int defaults, byte kind) {
        this.id = kind;
        this.info = workoutDisplayInfo;
        this.modifier = modifier;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.id) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The force bit is ORed into the stored changed flags and mapped by
                // updateChangedFlags, so the replayed card runs rather than skips; defaults passes
                // through unchanged. The incoming flags are only unboxed, and fail on a
                // non-Integer.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                WorkoutCardKt.WorkoutInfoCard(this.info, this.modifier, this.firstCallback, this.secondCallback, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            // Every kind other than 0 reaches WorkoutInfo.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                WorkoutCardKt.WorkoutInfo(this.info, this.modifier, this.firstCallback, this.secondCallback, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
