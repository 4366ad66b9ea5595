package unnamed;

import androidx.compose.runtime.MutableState;

import com.zenveria.seven.SoundManager;
import com.zenveria.seven.ui.screens.arenawaiting.ArenaWaitingFragment;
import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback whose byte kind fixes the order in which it runs the stored action and
 * writes the stored state. This matters because the action sees the state either before or after
 * the write.
 */
public final class ResetSheetLambda implements Function0 {
    public final byte kind;
    public final Function0 action;
    public final MutableState state;

    public ResetSheetLambda(Function0 function0, MutableState mutableState, byte b) {
        this.kind = b;
        this.action = function0;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Boolean bool = Boolean.FALSE;
        switch (this.kind) {
            case 0:
                // Kind 0 runs the action first and only then sets the state to true.
                ArenaWaitingFragment.Companion companion = ArenaWaitingFragment.Companion;
                this.action.invoke();
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                // Kinds 1 and 2 are identical: the state is cleared to false before the action
                // runs, so the action already observes false.
                this.state.setValue(bool);
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(bool);
                this.action.invoke();
                return Unit.INSTANCE;
            case 3:
                PlanTabFragment.Companion companion2 = PlanTabFragment.Companion;
                // Kind 3 plays the shared tap sound, runs the action, then sets false, so the
                // action still sees the earlier value.
                SoundManager.Companion.getInstance().playTapSound();
                this.action.invoke();
                this.state.setValue(bool);
                return Unit.INSTANCE;
            default:
                PlanTabFragment.Companion companion3 = PlanTabFragment.Companion;
                // Every other kind writes null instead of false, and does so before running the
                // action.
                this.state.setValue(null);
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
