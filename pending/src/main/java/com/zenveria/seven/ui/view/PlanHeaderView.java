/*
 * Draws a one-week strip of seven day cells for a workout plan, marking each cell as disabled,
 * scheduled or complete. setupDays assigns the given workouts, in order, to the last planned days
 * of the week, and marks a cell complete when its workout appears in the completed list. Tapping a
 * cell that holds a workout sends that workout to the registered listener. In the layout editor,
 * sample data fills the strip.
 */
package com.zenveria.seven.ui.view;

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

import unnamed.MapBuilder;

public class PlanHeaderView extends FrameLayout {

    public LinearLayout daysContainer;
    public WorkoutSelectedListener workoutSelectedListener;

    public PlanHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public PlanHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * In edit mode, seven blank workouts against five planned days give a preview in which every
     * planned day shows as scheduled.
     */
    public final void initView(){
        View.inflate(getContext(), R.layout.view_plan_header, this);
        daysContainer = findViewById(R.id.days_container);

        if(isInEditMode()){
            setupDays(MapBuilder.of(0, true,
                    1, false,
                    2, true,
                    3, true,
                    4, true,
                    5, false,
                    6, false),
                    Arrays.asList(new RealmWorkout(), new RealmWorkout(), new RealmWorkout(), new RealmWorkout(), new RealmWorkout(), new RealmWorkout(), new RealmWorkout()),
                    Arrays.asList(new RealmWorkout(), new RealmWorkout(), new RealmWorkout(), new RealmWorkout(), new RealmWorkout(), new RealmWorkout(), new RealmWorkout()));
        }
    }



    public void setWorkoutSelectedListener(WorkoutSelectedListener workoutSelectedListener) {
        this.workoutSelectedListener = workoutSelectedListener;
    }

    /**
     * Rebuilds all seven cells on every call. plannedDays keys are the day values that
     * DateTimeUtils.getDayFromDayIndex returns, and a true value means the day is planned.
     */
    public void setupDays(@NonNull Map<Integer, Boolean> plannedDays, List<RealmWorkout> workouts, List<RealmWorkout> completedWorkouts){
        daysContainer.removeAllViews();

        int currentWorkoutIndex = 0;
        int currentPlannedDay = 0;
        int activeCellCount = 0;
        for(Map.Entry<Integer, Boolean> entry : plannedDays.entrySet()){
            if(entry.getValue()){
                activeCellCount++;
            }
        }

        // Planned days beyond the number of workouts are skipped from the start of the week. With
        // 4 planned days and 2 workouts the skip is 2, so the third and fourth planned days get
        // workouts 0 and 1. With more workouts than planned days the skip is negative, every
        // planned day takes the next workout, and extra workouts are not shown.
        int numericalSkip = activeCellCount - workouts.size();

        for(int i = 0; i < 7; i++){
            int day = DateTimeUtils.getDayFromDayIndex(i);
            String dayLabel = DateTimeUtils.getDayNameFirstLetter(day);
            // Setting DAY_OF_WEEK on the current time gives that weekday's date within the current
            // calendar week, and the cell shows its day of month.
            Calendar c = Calendar.getInstance();
            c.set(Calendar.DAY_OF_WEEK, day);

            boolean daysWorkoutScheduledToday = Boolean.TRUE.equals(plannedDays.get(day));
            // Both counters are read before the increment below, so the skip check uses the number
            // of planned days already passed.
            boolean workoutIsLeftInList = currentWorkoutIndex < workouts.size() && currentPlannedDay >= numericalSkip;

            RealmWorkout todaysWorkout = (daysWorkoutScheduledToday) && workoutIsLeftInList ? workouts.get(currentWorkoutIndex) : null;
            if(daysWorkoutScheduledToday){
                currentPlannedDay++;
                if(currentPlannedDay > numericalSkip){
                    currentWorkoutIndex++;
                }
            }

            PlanSingleDayView singleDayView = new PlanSingleDayView(getContext());
            // Completion is checked with contains, so it relies on how RealmWorkout compares
            // equal. Days without a workout are drawn disabled.
            singleDayView.setView(todaysWorkout != null ?
                            completedWorkouts.contains(todaysWorkout) ? PlanSingleDayView.Type.COMPLETE : PlanSingleDayView.Type.SCHEDULED
                            : PlanSingleDayView.Type.DISABLED,
                    c.get(Calendar.DAY_OF_MONTH),
                    dayLabel);

            // Zero width with equal weights splits the row evenly across the seven cells.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,  ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 0.1f;
            singleDayView.setLayoutParams(layoutParams);

            singleDayView.setOnClickListener(v -> onWorkoutCellClicked(todaysWorkout, v));
            daysContainer.addView(singleDayView);
        }

        int cellSizeDp = 34;
        int width = CommonUtils.getPxFromDp(getContext(), cellSizeDp);

        int spacing = getResources().getDimensionPixelSize(R.dimen.side_padding_full);
        // Pulls the side padding in by a fraction of a 34 dp cell. For example, at 102 px the cell
        // removes 29 px from each side.
        int adjustedSpacing = spacing - (int)(width/3.5);
        daysContainer.setPadding(adjustedSpacing, 0, adjustedSpacing, 0);

    }


    /**
     * Disabled cells carry a null workout, so taps on them do nothing, with no sound.
     */
    private void onWorkoutCellClicked(RealmWorkout workout, View v){

        if(workoutSelectedListener != null){
            if(workout != null){
                SoundManager.getInstance().playTapSound();
                workoutSelectedListener.onCalWorkoutSelected(workout);
            }
        }
    }


    public interface WorkoutSelectedListener{
        void onCalWorkoutSelected(RealmWorkout workout);
    }
}
