/*
 * Zero-argument action for selecting a workout row; invoking it passes the row's workout to the
 * wrapped callback and returns Unit.
 */
package com.zenveria.seven.legacy.ui.screens.allworkouts;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class WorkoutRowSelectAction implements Function0 {
    public final Function1 callback;
    public final AllWorkoutsUiItem.WorkoutRow workoutRow;

    public WorkoutRowSelectAction(AllWorkoutsUiItem.WorkoutRow workoutRow, Function1 function1) {
        this.workoutRow = workoutRow;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.callback.invoke(this.workoutRow.getWorkout());
        return Unit.INSTANCE;
    }
}
