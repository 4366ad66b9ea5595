/*
 * Shows three durations in a header inflated from a layout: total workout minutes, exercise
 * seconds and rest seconds. The constructor inflates and caches the three text views, and setTimes
 * formats each number through a string resource.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;

public class ChallengeExerciseHeader extends FrameLayout {

    public TextView workoutTimeView;
    public TextView exerciseTimeView;
    public TextView restTimeView;

    public ChallengeExerciseHeader(@NonNull Context context) {
        this(context, null);
    }

    public ChallengeExerciseHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs from the constructor; setTimes depends on the fields set here.
     */
    public final void init() {
        inflate(getContext(), R.layout.challenge_exercise_header, this);

        workoutTimeView = findViewById(R.id.total_time_workout);
        exerciseTimeView = findViewById(R.id.total_time_exercise);
        restTimeView = findViewById(R.id.total_time_rest);
    }

    /**
     * Exercise and rest both use the seconds format resource; only the workout figure uses the
     * minutes one.
     */
    public void setTimes(int workout_min, int exercise_sec, int rest_sec) {
        workoutTimeView.setText(getContext().getString(R.string.workout_time_minutes, workout_min));
        exerciseTimeView.setText(getContext().getString(R.string.workout_time_seconds, exercise_sec));
        restTimeView.setText(getContext().getString(R.string.workout_time_seconds, rest_sec));
    }
}
