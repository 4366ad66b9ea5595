/*
 * Shows a week's workouts as a bar chart. Each bind builds a new WeeklyWorkoutProgressAdapter over
 * workoutDays and attaches it to the BarGraphView. It then sets the chart height to 130dp when the
 * item is compact or the week has no workouts, and 180dp otherwise.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenveria.seven.R;
import com.zenveria.seven.domain.model.SevenMonthChallengeDay;
import com.zenveria.seven.legacy.ui.adapter.general.WeeklyWorkoutProgressAdapter;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.legacy.ui.customview.bar.BarGraphView;
import com.zenveria.seven.util.CommonUtils;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class WeeklyProgressItem extends AdapterItem<View> {
    /**
     * The list reference is stored without copying, so changes the caller makes to the list show
     * up on the next bind.
     */
    public final ArrayList<SevenMonthChallengeDay> workoutDays;
    public final boolean compact;

    public WeeklyProgressItem(ArrayList<SevenMonthChallengeDay> workoutDays, boolean compact) {
        this.workoutDays = workoutDays;
        this.compact = compact;
    }

    @NonNull
    @Override
    public View getNewView(@NotNull ViewGroup root) {
        return LayoutInflater.from(root.getContext()).inflate(R.layout.view_weekly_progress, root, false);
    }

    @Override
    public void onViewBound(@NotNull View view) {

        BarGraphView barGraphView = view.findViewById(R.id.weekly_progress_chart_view);
        WeeklyWorkoutProgressAdapter chartAdapter = new WeeklyWorkoutProgressAdapter(view.getContext(), workoutDays);
        // Asked of the adapter before it is attached. The answer only chooses the chart height.
        boolean weeklyHasAnyWorkouts = chartAdapter.hasAnyWorkouts();
        barGraphView.setAdapter(chartAdapter);
        //Set proper height depending on whether it contains any workouts this week
        ViewGroup.LayoutParams layoutParams = barGraphView.getLayoutParams();
        // Compact always gives 130dp. When not compact, an empty week gives 130dp and a week with
        // any workout gives 180dp.
        if (compact || !weeklyHasAnyWorkouts) {
            layoutParams.height = CommonUtils.getPxFromDp(barGraphView.getContext(), 130);
        } else {
            layoutParams.height = CommonUtils.getPxFromDp(barGraphView.getContext(), 180);
        }
        // The params are set back so the new height takes effect; setLayoutParams requests a fresh
        // layout.
        barGraphView.setLayoutParams(layoutParams);


    }
}
