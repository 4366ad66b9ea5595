/*
 * Compose content lambda for a workout row that draws a favorite checkbox from the workout's
 * favorite flag. The checkbox's toggle handler is a FavoriteToggleAction kept in the composer's
 * remembered slot. It is rebuilt only when the callback or the row changes, so recompositions
 * reuse the same instance.
 */
package com.zenveria.seven.legacy.ui.screens.allworkouts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WorkoutRowContent implements Function2 {
    public final AllWorkoutsUiItem.WorkoutRow workoutRow;
    public final Function1 onFavoriteToggle;

    public WorkoutRowContent(AllWorkoutsUiItem.WorkoutRow workoutRow, Function1 function1) {
        this.workoutRow = workoutRow;
        this.onFavoriteToggle = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedFlags = ((Number) obj2).intValue();
        // The low bits of changedFlags carry the change state: with flags 2, (2 & 3) == 2 marks
        // nothing changed, so the composer may skip straight to the group end.
        if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1232398018, changedFlags, -1, "com.zenveria.seven.legacy.ui.screens.allworkouts.AllWorkoutsScreenContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AllWorkoutsScreen.kt:178)");
            }
            boolean isFavorite = this.workoutRow.getWorkout().isFavorite();
            AllWorkoutsUiItem.WorkoutRow workoutRow = this.workoutRow;
            Function1 function1 = this.onFavoriteToggle;
            // Non-short-circuit | makes both change checks run, so each records its value in the
            // slot table.
            boolean changed = composer.changed(function1) | composer.changedInstance(workoutRow);
            Object rememberedValue = composer.rememberedValue();
            // An empty slot means the first composition, so the action must be created even when
            // nothing changed.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new FavoriteToggleAction(workoutRow, function1);
                composer.updateRememberedValue(rememberedValue);
            }
            AllWorkoutsScreenKt.FavoriteCheckBox(isFavorite, (Function1) rememberedValue, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
