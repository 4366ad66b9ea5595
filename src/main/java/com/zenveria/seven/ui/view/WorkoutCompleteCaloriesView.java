/*
 * Frame layout that inflates a calories graph with a covering overlay view. It switches between
 * two modes. One mode shows sample values under a visible, clickable overlay. The other feeds real
 * challenge-day data to the graph, hides the overlay and removes its click listener.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.domain.model.SevenMonthChallengeDay;
import com.zenveria.seven.ui.adapter.general.CalorieGraphAdapter;

import java.util.ArrayList;

public class WorkoutCompleteCaloriesView extends FrameLayout {

    public CaloriesGraphView caloriesGraph;
    public View graphOverlay;

    public WorkoutCompleteCaloriesView(@NonNull Context context) {
        this(context, null);
    }

    public WorkoutCompleteCaloriesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        // Inflates into this view itself. Both fields must be found here before either setup
        // method runs.
        inflate(getContext(), R.layout.view_workout_complete_calories, this);
        caloriesGraph = findViewById(R.id.calories_chart_view);
        graphOverlay = findViewById(R.id.graph_overlay);
    }

    public void setupGraphOverlay(final CaloriesGraphOverlayClickListener overlayClickListener) {
        caloriesGraph.setAdapter(new CaloriesGraphView.EditModeAdapter(getContext()));

        graphOverlay.setVisibility(VISIBLE);
        graphOverlay.setOnClickListener(v -> {
            // The null check runs at click time, so a null listener leaves a visible overlay whose
            // click does nothing.
            if (overlayClickListener != null) {
                overlayClickListener.onCaloriesGraphOverlayClicked();
            }
        });

        caloriesGraph.invalidate();
    }

    public void setupGraphWithData(ArrayList<SevenMonthChallengeDay> challengeDays) {
        caloriesGraph.setAdapter(new CalorieGraphAdapter(challengeDays, getContext()));
        // Drops any listener set by an earlier overlay setup.
        graphOverlay.setOnClickListener(null);
        graphOverlay.setVisibility(GONE);
        caloriesGraph.invalidate();
    }

    public interface CaloriesGraphOverlayClickListener {
        void onCaloriesGraphOverlayClicked();
    }

}
