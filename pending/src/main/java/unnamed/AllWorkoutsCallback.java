/*
 * Adapts two static callbacks of AllWorkoutsFragmentLegacy to a Kotlin one-argument function. The
 * mode byte fixed at construction picks which callback runs, and the fragment is passed along as
 * the first argument.
 */
package unnamed;

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.model.data.resource.ExerciseFilter;
import com.zenveria.seven.legacy.ui.fragment.allWorkouts.AllWorkoutsFragmentLegacy;

import kotlin.jvm.functions.Function1;

public final class AllWorkoutsCallback implements Function1 {
    public final byte mode;
    public final AllWorkoutsFragmentLegacy fragment;

    public AllWorkoutsCallback(AllWorkoutsFragmentLegacy allWorkoutsFragmentLegacy, byte mode) {
        this.mode = mode;
        this.fragment = allWorkoutsFragmentLegacy;
    }

    @Override
    public final Object invoke(Object obj) {
        // Mode 0 casts the argument to ExerciseFilter and returns isAllFilter's result. Any other
        // mode casts it to RealmWorkout and returns openWorkoutFromAdapter's result, so an
        // argument of the other type throws ClassCastException.
        switch (this.mode) {
            case 0:
                return AllWorkoutsFragmentLegacy.isAllFilter(this.fragment, (ExerciseFilter) obj);
            default:
                return AllWorkoutsFragmentLegacy.openWorkoutFromAdapter(this.fragment, (RealmWorkout) obj);
        }
    }
}
