/*
 * Forwards a UI event to AllWorkoutsViewModel, with the tag choosing the handler. Tag 0 toggles a
 * workout's favorite state, tag 1 handles a filter click, and any other tag handles a workout
 * click. Every branch returns Unit.INSTANCE as the Kotlin Function1 result.
 */
package unnamed;

import com.zenveria.seven.legacy.core.data.model.Workout;
import com.zenveria.seven.model.data.resource.ExerciseFilter;
import com.zenveria.seven.legacy.ui.screens.allworkouts.AllWorkoutsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AllWorkoutsCallback2 implements Function1 {
    public final byte tag;
    public final AllWorkoutsViewModel viewModel;

    public AllWorkoutsCallback2(AllWorkoutsViewModel allWorkoutsViewModel, byte tag) {
        this.tag = tag;
        this.viewModel = allWorkoutsViewModel;
    }

    public final Object invoke(Object obj) {
        byte tag = this.tag;
        AllWorkoutsViewModel allWorkoutsViewModel = this.viewModel;
        switch (tag) {
            case 0: {
                Workout workout = (Workout) obj;
                // getClass() serves as a null check: it throws NullPointerException before the
                // view model sees a null item, and the other branches do the same.
                workout.getClass();
                allWorkoutsViewModel.onFavoriteToggle(workout);
                return Unit.INSTANCE;
            }
            case 1: {
                ExerciseFilter exerciseFilter = (ExerciseFilter) obj;
                exerciseFilter.getClass();
                allWorkoutsViewModel.onFilterClick(exerciseFilter);
                return Unit.INSTANCE;
            }
            default: {
                Workout workout = (Workout) obj;
                workout.getClass();
                allWorkoutsViewModel.onWorkoutClick(workout);
                return Unit.INSTANCE;
            }
        }
    }
}
