/*
 * Acts as a restart lambda for one of three composables, chosen by the mode byte. It stores the
 * action, modifier, changed flags and default flags from the original call. On invoke it calls the
 * matching composable again with those stored values and the supplied composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zenveria.seven.legacy.ui.adapter.recycler.item.CompletedDuelsCardKt;
import com.zenveria.seven.legacy.ui.screens.allworkouts.components.JoinSevenClubButtonKt;
import com.zenveria.seven.legacy.ui.screens.workouttab.component.common.AddWorkoutButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModeSwitchedComposable implements Function2 {
    public final byte mode;
    public final Modifier modifier;
    public final Function0 action;
    public final int changed;
    public final int defaultFlags;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        byte mode = this.mode;
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        switch (mode) {
            case 0:
                // The low bit is set on the stored changed flags before updateChangedFlags
                // normalizes them for the re-invocation. The same step is repeated in every
                // branch.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AddWorkoutButtonKt.AddWorkoutButton(this.action, this.modifier, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            case 1:
                int cardChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CompletedDuelsCardKt.CompletedDuelsCard(this.action, this.modifier, composer, cardChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            default:
                int buttonChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // This composable takes the modifier before the action, the reverse of the other
                // two branches.
                JoinSevenClubButtonKt.JoinSevenClubButton(this.modifier, this.action, composer, buttonChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * The constructor without a mode always selects mode 2, the join button. Use the five-argument
     * constructor for modes 0 and 1.
     */
    public ModeSwitchedComposable(Modifier modifier, Function0 action, int changed, int defaultFlags) {
        this.mode = (byte) 2;
        this.modifier = modifier;
        this.action = action;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Mode 0 re-invokes the add-workout button, and mode 1 re-invokes the completed duels card.
     * Any other value falls to the join button.
     */
    public ModeSwitchedComposable(Function0 action, Modifier modifier, int changed, int defaultFlags, byte mode) {
        this.mode = mode;
        this.action = action;
        this.modifier = modifier;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }
}
