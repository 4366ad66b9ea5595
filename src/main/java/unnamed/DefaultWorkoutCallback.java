/*
 * Turns a tap on the plan tab's default workout into a no-argument callback. When invoked, it
 * reads the workout from the captured ready view state and hands it to the supplied one-argument
 * function.
 */
package unnamed;

import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabFragment;
import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DefaultWorkoutCallback implements Function0 {
    public final byte mode;
    public final Function1 onWorkout;
    public final PlanTabViewState.Ready state;

    public DefaultWorkoutCallback(Function1 function1, PlanTabViewState.Ready ready, byte mode) {
        this.mode = mode;
        this.onWorkout = function1;
        this.state = ready;
    }

    @Override
    public final Object invoke() {
        // The two mode branches behave identically: each passes the default workout to onWorkout
        // and returns Unit. The workout is read when invoke runs, not when the callback is built,
        // and a missing default workout state throws NullPointerException at that point.
        switch (this.mode) {
            case 0:
                PlanTabFragment.Companion companion = PlanTabFragment.Companion;
                this.onWorkout.invoke(this.state.getDefaultWorkoutState().getWorkout());
                return Unit.INSTANCE;
            default:
                PlanTabFragment.Companion companion2 = PlanTabFragment.Companion;
                this.onWorkout.invoke(this.state.getDefaultWorkoutState().getWorkout());
                return Unit.INSTANCE;
        }
    }
}
