/*
 * Carries the week's day selections, the primary and secondary workout lists and a
 * workout-selection listener, and hands them to PlanHeaderView on bind. The listener is set on the
 * view before setupDays receives the data. No equals or hashCode is defined here.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.legacy.ui.customview.plan.PlanHeaderView;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class PlanHeaderItem extends AdapterItem<PlanHeaderView> {

    /**
     * Annotated non-null, unlike the two workout lists, which carry no annotation.
     */
    @NonNull public Map<Integer, Boolean> daySelections;
    public List<RealmWorkout> primaryWorkouts;
    public List<RealmWorkout> secondaryWorkouts;

    public PlanHeaderView.WorkoutSelectedListener workoutSelectedListener;

    public PlanHeaderItem(@NonNull Map<Integer, Boolean> daySelections,
                          List<RealmWorkout> primaryWorkouts,
                          List<RealmWorkout> secondaryWorkouts,
                          PlanHeaderView.WorkoutSelectedListener workoutSelectedListener) {
        this.daySelections = daySelections;
        this.primaryWorkouts = primaryWorkouts;
        this.secondaryWorkouts = secondaryWorkouts;
        this.workoutSelectedListener = workoutSelectedListener;
    }

    @NonNull
    @Override
    public PlanHeaderView getNewView(@NotNull ViewGroup parent) {
        return new PlanHeaderView(parent.getContext());
    }

    @Override
    public void onViewBound(@NotNull PlanHeaderView view) {
        view.setWorkoutSelectedListener(workoutSelectedListener);
        view.setupDays(daySelections, primaryWorkouts, secondaryWorkouts);
    }
}
