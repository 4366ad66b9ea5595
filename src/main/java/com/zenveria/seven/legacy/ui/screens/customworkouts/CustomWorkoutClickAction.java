/*
 * Wraps a workout item and a two-argument click callback into a no-argument action, so the caller
 * can fire it later without keeping the item itself.
 */
package com.zenveria.seven.legacy.ui.screens.customworkouts;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CustomWorkoutClickAction implements Function0 {
    public final Function2 $onWorkoutClick;
    public final CustomWorkoutsViewModel.CustomWorkoutItem $workoutItem;

    public CustomWorkoutClickAction(Function2 function2, CustomWorkoutsViewModel.CustomWorkoutItem customWorkoutItem) {
        this.$onWorkoutClick = function2;
        this.$workoutItem = customWorkoutItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Passes the workout ID first and the created-by-user flag second, in the order the
        // callback expects.
        this.$onWorkoutClick.invoke(this.$workoutItem.getWorkoutID(), this.$workoutItem.isCreatedByUser());
        return Unit.INSTANCE;
    }
}
