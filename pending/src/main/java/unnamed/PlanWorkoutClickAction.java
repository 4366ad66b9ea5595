/*
 * A click callback for a plan-tab workout day: it takes the workout out of the captured day,
 * passes it to the captured function and returns Unit.
 */
package unnamed;

import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabFragment;
import com.zenveria.seven.legacy.ui.screens.plantab.WorkoutDay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PlanWorkoutClickAction implements Function0 {
    public final byte kind;
    public final Function1 onWorkoutClick;
    public final WorkoutDay day;

    public PlanWorkoutClickAction(Function1 function1, WorkoutDay workoutDay, byte b) {
        this.kind = b;
        this.onWorkoutClick = function1;
        this.day = workoutDay;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        byte b = this.kind;
        WorkoutDay workoutDay = this.day;
        Function1 function1 = this.onWorkoutClick;
        // Zero treats the day as WorkoutPlanned and any other kind as WorkoutExtra. In both cases
        // the state must be NotDone, or a cast throws ClassCastException before the callback runs.
        // Reading the companion has no effect on the result.
        switch (b) {
            case 0:
                PlanTabFragment.Companion companion = PlanTabFragment.Companion_2;
                function1.invoke(((WorkoutDay.WorkoutState.NotDone) ((WorkoutDay.WorkoutPlanned) workoutDay).getState()).getWorkout());
                return Unit.INSTANCE;
            default:
                PlanTabFragment.Companion companion2 = PlanTabFragment.Companion_2;
                function1.invoke(((WorkoutDay.WorkoutState.NotDone) ((WorkoutDay.WorkoutExtra) workoutDay).getState()).getWorkout());
                return Unit.INSTANCE;
        }
    }
}
