/*
 * Adapts a Kotlin function to java.util.function.Predicate.
 */
package unnamed;

import com.zenveria.seven.legacy.ui.fragment.allWorkouts.AllWorkoutsFragmentLegacy;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class FilterPredicate implements Predicate {
    public final byte label;
    public final Function1 function;

    public FilterPredicate(Function1 function, byte b) {
        this.label = b;
        this.function = function;
    }

    @Override
    public final boolean test(Object obj) {
        // Label 0 casts the function to WorkoutFilterFunction and hands it to a static
        // AllWorkoutsFragmentLegacy lambda. Every other label casts it to BooleanFunction and
        // unboxes the Boolean it returns, so a null result throws NullPointerException.
        switch (this.label) {
            case 0:
                return AllWorkoutsFragmentLegacy.AllWorkoutsReady$lambda$14$lambda$12$lambda$8$lambda$7((WorkoutFilterFunction) this.function, obj);
            case 1:
                return (Boolean) ((BooleanFunction) this.function).invoke(obj);
            case 2:
                return (Boolean) ((BooleanFunction) this.function).invoke(obj);
            case 3:
                return (Boolean) ((BooleanFunction) this.function).invoke(obj);
            default:
                return (Boolean) ((BooleanFunction) this.function).invoke(obj);
        }
    }
}
