/*
 * Renders a week strip of seven PlanSingleDayView cells that pairs the plan's workouts with the
 * selected weekdays. setupDays counts the selected days and hands the plan's workouts, in order,
 * to the last selected days of the week. A paired day is marked complete or scheduled depending on
 * whether its workout is in the completed list, and every other day is shown disabled. Each cell's
 * click reports its paired workout, possibly null, to the WorkoutSelectedListener. In the layout
 * editor the constructor fills the strip with sample data.
 */
package com.zenveria.seven.legacy.ui.customview.plan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.legacy.util.DateTimeUtils;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class PlanHeaderView extends FrameLayout {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Comes from R.layout.view_plan_header; setupDays clears and refills it on each call.
     */
    public final LinearLayout daysContainer;

    public WorkoutSelectedListener workoutSelectedListener;

    public interface WorkoutSelectedListener {
        void onCalWorkoutSelected(RealmWorkout workout);
    }

    public PlanHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public PlanHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_plan_header, this);
        daysContainer = findViewById(R.id.days_container);

        // Sample data is used only for the layout editor preview; at runtime the strip stays empty
        // until setupDays is called.
        if (isInEditMode()) {
            Map<Integer, Boolean> weekdays = Map.ofEntries(
                    new AbstractMap.SimpleEntry<>(0, true),
                    new AbstractMap.SimpleEntry<>(1, false),
                    new AbstractMap.SimpleEntry<>(2, true),
                    new AbstractMap.SimpleEntry<>(3, true),
                    new AbstractMap.SimpleEntry<>(4, true),
                    new AbstractMap.SimpleEntry<>(5, false),
                    new AbstractMap.SimpleEntry<>(6, false)
            );
            List<RealmWorkout> workouts = Arrays.asList(
                    new RealmWorkout(),
                    new RealmWorkout(),
                    new RealmWorkout(),
                    new RealmWorkout(),
                    new RealmWorkout(),
                    new RealmWorkout(),
                    new RealmWorkout()
            );
            List<RealmWorkout> completedWorkouts = Arrays.asList(
                    new RealmWorkout(),
                    new RealmWorkout(),
                    new RealmWorkout(),
                    new RealmWorkout(),
                    new RealmWorkout(),
                    new RealmWorkout(),
                    new RealmWorkout()
            );
            setupDays(weekdays, workouts, completedWorkouts);
        }
    }

    public void setWorkoutSelectedListener (WorkoutSelectedListener clickListener) {
        this.workoutSelectedListener = clickListener;
    }

    private class CalendarWorkoutClickListener implements OnClickListener {
        @Nullable
        RealmWorkout workout;

        CalendarWorkoutClickListener(@Nullable RealmWorkout workout) {
            this.workout = workout;
        }

        @Override
        public void onClick(View v) {
            // The workout is null for a day with no pairing, and the listener still receives that
            // null.
            if (workoutSelectedListener != null)
                workoutSelectedListener.onCalWorkoutSelected(workout);
        }
    }

    public void setupDays(Map<Integer, Boolean> days, List<RealmWorkout> workoutAssociatedWithPlan, List<RealmWorkout> completedWorkouts) {
        daysContainer.removeAllViews();
        // Counts every true value in the map; the values are unboxed here, so none may be null.
        int targetCompletedCountForToday = 0;
        for (Map.Entry<Integer, Boolean> entry : days.entrySet()) {
            if (entry.getValue()) {
                targetCompletedCountForToday++;
            }
        }

        // The number of selected days that get no workout; e.g. 4 selected days and 2 workouts
        // give 2, so the first two selected days are skipped. Zero or a negative value means every
        // selected day is paired, starting from the first workout, until the list runs out.
        int relevantWorkoutsStartIndex = targetCompletedCountForToday - workoutAssociatedWithPlan.size();
        int workoutIndex = 0;
        int completedCount = 0;

        for (int i = 0; i < 7; i++) {
            int dayNum = DateTimeUtils.getDayFromDayIndex(i);
            String days_name = DateTimeUtils.getDayNameFirstLetter(dayNum);
            Calendar calendar = Calendar.getInstance();
            // Uses dayNum as a Calendar.DAY_OF_WEEK, so the cell shows the day of the month that
            // Calendar resolves for that weekday in the current week.
            calendar.set(Calendar.DAY_OF_WEEK, dayNum);

            // Unlike the count above, a missing or null entry here is treated as not selected.
            boolean isDaySelected = Boolean.TRUE.equals(days.get(dayNum));

            // Trace for 4 selected days and 2 workouts, with a start index of 2: selected days 1
            // and 2 see completedCount 0 and 1 and are skipped; day 3 sees 2 and gets workout 0;
            // day 4 sees 3 and gets workout 1.
            boolean isDayIncluding = completedCount >= relevantWorkoutsStartIndex && workoutIndex < workoutAssociatedWithPlan.size();

            RealmWorkout associatedWorkout = null;
            if (isDaySelected && isDayIncluding) {
                associatedWorkout = workoutAssociatedWithPlan.get(workoutIndex);
            }

            if (isDaySelected) {
                if (++completedCount > relevantWorkoutsStartIndex) {
                    // This day took a workout, so the next selected day gets the following one
                    workoutIndex++;
                }
            }

            PlanSingleDayView sdv = new PlanSingleDayView(getContext());

            PlanSingleDayView.Type type = PlanSingleDayView.Type.DISABLED;
            if (associatedWorkout != null)
                type = completedWorkouts.contains(associatedWorkout) ? PlanSingleDayView.Type.COMPLETE : PlanSingleDayView.Type.SCHEDULED;
            sdv.setView(type, calendar.get(Calendar.DAY_OF_MONTH), days_name);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.weight = .1f;
            sdv.setLayoutParams(lp);
            sdv.setOnClickListener(new CalendarWorkoutClickListener(associatedWorkout));
            daysContainer.addView(sdv);
        }

        int paddingBase = CommonUtils.getPxFromDp(getContext(), 34);
        int sidePadding = getResources().getDimensionPixelSize(R.dimen.side_padding_full);
        // Applies the same column-based trim as the days selector, but from a 34dp base; e.g. if
        // that comes to 68 px, 68 / 3.5 = 19.43, which is truncated to 19 px per side.
        int paddingForColumn = (int) (paddingBase / 3.5);

        sidePadding -= paddingForColumn;
        daysContainer.setPadding(sidePadding, 0, sidePadding, 0);
    }
}
