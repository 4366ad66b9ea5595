/*
 * Plays the tap sound from the SoundManager instance, then invokes the first action and then the
 * second, and returns Unit. Every type value, 0, 1 or any other, takes the same steps.
 */
package unnamed;

import com.zenveria.seven.SoundManager;
import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlanTabTapAction implements Function0 {
    public final byte type;
    public final Function0 firstAction;
    public final Function0 secondAction;

    public PlanTabTapAction(Function0 firstAction, Function0 secondAction, byte b) {
        this.type = b;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        Function0 secondAction = this.secondAction;
        Function0 firstAction = this.firstAction;
        switch (i) {
            case 0: {
                PlanTabFragment.Companion companion = PlanTabFragment.Companion;
                // The sound is requested before either action, so it is asked for even if an
                // action then throws; the second action runs only if the first returns normally.
                SoundManager.Companion.getInstance().playTapSound();
                firstAction.invoke();
                secondAction.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                PlanTabFragment.Companion companion = PlanTabFragment.Companion;
                SoundManager.Companion.getInstance().playTapSound();
                firstAction.invoke();
                secondAction.invoke();
                return Unit.INSTANCE;
            }
            default: {
                PlanTabFragment.Companion companion = PlanTabFragment.Companion;
                SoundManager.Companion.getInstance().playTapSound();
                firstAction.invoke();
                secondAction.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
