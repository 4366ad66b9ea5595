/*
 * Recycler adapter item that binds one finished workout, its duration and calories, and optional
 * plan and week data into a WorkoutSummaryView. equals and hashCode look only at the workout,
 * duration and calories, so a different plan, week number or listener does not make two items
 * unequal. onViewBound chooses between the workout's custom image URL and its built-in small icon.
 * It shows the plan line only when both the plan and the week are present.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.core.Plan;
import com.zenveria.seven.model.data.core.Workout;
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.view.WorkoutSummaryView;

import java.util.Objects;

public class WorkoutSummaryItem extends AdapterItem<WorkoutSummaryView> {

    public Workout workout;
    public int duration;
    public int calories;
    @Nullable public Plan plan;
    @Nullable public Integer weekNumber;
    public WorkoutSummaryView.OnWorkoutSummaryClickListener listener;

    public WorkoutSummaryItem(Workout workout, int duration, int calories, @Nullable Plan plan, @Nullable Integer weekNumber,
                              WorkoutSummaryView.OnWorkoutSummaryClickListener listener) {
        this.workout = workout;
        this.duration = duration;
        this.calories = calories;
        this.plan = plan;
        this.weekNumber = weekNumber;
        this.listener = listener;
    }

    @Override
    public int hashCode() {
        return Objects.hash(workout, duration, calories);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || WorkoutSummaryItem.class != o.getClass()) return false;
        WorkoutSummaryItem that = (WorkoutSummaryItem) o;
        return duration == that.duration &&
                calories == that.calories &&
                Objects.equals(workout, that.workout);
    }

    @NonNull
    @Override
    public WorkoutSummaryView getNewView(ViewGroup parent) {
        return new WorkoutSummaryView(parent.getContext());
    }

    @Override
    public void onViewBound(WorkoutSummaryView view) {
        view.setListener(listener);
        view.setWorkoutName(workout.getName());
        // A non-null custom icon wins; each view setter shows its own image and hides the other,
        // so a recycled view shows exactly one of the two.
        if(workout.getCustomIcon() != null) {
            view.setCustomWorkoutImage(workout.getCustomIcon());
        } else {
            view.setWorkoutImage(workout.getIcon(view.getContext(), WorkoutIconType.ICON_SMALL));
        }
        view.setCaloriesText(calories);
        view.setDurationText(duration);
        // Each part becomes null when its source is null, and setPlanInfo hides the line unless
        // both are non-null; for example, a plan with a null weekNumber shows no plan line.
        view.setPlanInfo(plan != null ? plan.getName() : null, weekNumber != null ? view.getContext().getString(R.string.week_num, weekNumber) : null);
    }
}
