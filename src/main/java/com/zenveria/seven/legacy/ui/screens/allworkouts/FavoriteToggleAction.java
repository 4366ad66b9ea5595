/*
 * Wraps a row and a callback as a one-argument function that ignores its argument, passes the
 * row's workout to the callback and returns Unit.
 */
package com.zenveria.seven.legacy.ui.screens.allworkouts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FavoriteToggleAction implements Function1 {
    public final Function1 callback;
    public final AllWorkoutsUiItem.WorkoutRow workoutRow;

    public FavoriteToggleAction(AllWorkoutsUiItem.WorkoutRow workoutRow, Function1 function1) {
        this.workoutRow = workoutRow;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        this.callback.invoke(this.workoutRow.getWorkout());
        return Unit.INSTANCE;
    }
}
