/*
 * Builds the plan header's seven-day strip, with one PlanSingleDayView per week day, and decides
 * which days show a scheduled workout, a completed one, or none. initViews inflates the layout and
 * finds the container, and setupDays then clears and refills that container from the enabled-days
 * map and the two workout lists. Each day view's click goes to onWorkoutClicked, which forwards
 * only days holding a workout to the listener. In the layout editor, sample data is fed to
 * setupDays so the strip shows content.
 */
package com.zenveria.seven.ui.customview.plan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.util.DateTimeUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import unnamed.MapUtils;

public class PlanHeaderView extends FrameLayout {
    public interface WorkoutSelectedListener {
        void onCalWorkoutSelected(RealmWorkout workout);
    }

    public LinearLayout daysContainer;
    public WorkoutSelectedListener workoutSelectedListener;

    public PlanHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public PlanHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), R.layout.view_plan_header, this);

        daysContainer = findViewById(R.id.days_container);

        if (isInEditMode() == true) {
            setupDays(
                    MapUtils.mapOf(0, true, 1, false, 2, true, 3, true, 4, true, 5, false, 6, false),
                    Arrays.asList(new RealmWorkout(), new RealmWorkout(), new RealmWorkout(), new RealmWorkout(), new RealmWorkout(), new RealmWorkout(), new RealmWorkout()),
                    Arrays.asList(new RealmWorkout(), new RealmWorkout(), new RealmWorkout(), new RealmWorkout(), new RealmWorkout(), new RealmWorkout(), new RealmWorkout()));
        }
    }

    /**
     * Days without a workout pass null here, so tapping them plays no sound and calls nothing.
     */
    public final void onWorkoutClicked(RealmWorkout workout, View view) {
        if (workoutSelectedListener != null && workout != null) {
            SoundManager.getInstance().playTapSound();
            workoutSelectedListener.onCalWorkoutSelected(workout);
        }
    }

    public void setWorkoutSelectedListener(WorkoutSelectedListener workoutSelectedListener) {
        this.workoutSelectedListener = workoutSelectedListener;
    }

    public void setupDays(@NonNull Map<Integer, Boolean> enabledDays, List<RealmWorkout> scheduledWorkouts, List<RealmWorkout> completedWorkouts) {
        daysContainer.removeAllViews();

        // This loop unboxes each value, so the map must not hold null values.
        int numEnabledDays = 0;
        for (Map.Entry<Integer, Boolean> entry : enabledDays.entrySet()) {
            if (entry.getValue()) {
                numEnabledDays++;
            }
        }

        // Enabled days without a workout come first; workouts fill the remaining enabled days
        int skippedDays = numEnabledDays - scheduledWorkouts.size();

        // Example: Mon, Wed, Thu and Fri are enabled with two scheduled workouts, so skippedDays
        // is 2. Mon and Wed pass while daysSinceWorkout is 0 and 1, Thu gets workout 0 at 2, and
        // Fri gets workout 1. With more workouts than enabled days, skippedDays goes negative,
        // assignment starts at the first enabled day, and the extra workouts are not shown.
        int daysSinceWorkout = 0;
        int workoutAssignmentIndex = 0;
        for (int i = 0; i < 7; i++) {
            final int day = DateTimeUtils.getDayFromDayIndex(i);
            final String weekDay = DateTimeUtils.getDayNameFirstLetter(day);
            final Calendar cal = Calendar.getInstance();
            // Moves the calendar to this day of the current week so its day-of-month number can be
            // shown; day is used as a Calendar day-of-week value.
            cal.set(Calendar.DAY_OF_WEEK, day);

            boolean dayIsEnabled = Boolean.TRUE.equals(enabledDays.get(day));

            // Computed before the counters below change, so it reflects only earlier enabled days.
            // A disabled day gets no workout even when this is true.
            boolean shouldAssignAWorkoutToThisDay = daysSinceWorkout >= skippedDays && workoutAssignmentIndex < scheduledWorkouts.size();

            final RealmWorkout workout = dayIsEnabled && shouldAssignAWorkoutToThisDay ? scheduledWorkouts.get(workoutAssignmentIndex) : null;

            if (dayIsEnabled) {
                daysSinceWorkout += 1;
                // The index advances only once the skipped days are past, matching the condition
                // above.
                if (daysSinceWorkout > skippedDays) {
                    workoutAssignmentIndex += 1;
                }
            }

            PlanSingleDayView singleDayView = new PlanSingleDayView(getContext());

            // A workout found in completedWorkouts (matched with contains, so by equals) shows as
            // complete, any other workout as scheduled, and null as disabled.
            singleDayView.setView(workout != null ? (completedWorkouts.contains(workout) ? PlanSingleDayView.Type.COMPLETE : PlanSingleDayView.Type.SCHEDULED) : PlanSingleDayView.Type.DISABLED, cal.get(Calendar.DAY_OF_MONTH), weekDay);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.weight = 0.1f;
            singleDayView.setLayoutParams(lp);
            singleDayView.setOnClickListener((v) -> onWorkoutClicked(workout, v));

            daysContainer.addView(singleDayView);
        }

        // Same padding rule as the day picker but with a 34dp width: the side padding minus width
        // / 3.5, truncated.
        final int width = CommonUtils.getPxFromDp(getContext(), 34);
        int totalMargin = getResources().getDimensionPixelSize(R.dimen.side_padding_full);
        int padding = totalMargin - (int) (width / 3.5);

        daysContainer.setPadding(padding, 0, padding, 0);
    }
}
