/*
 * Shows three totals for a workout, inflating its layout into this frame and filling the three
 * text views with formatted strings.
 */
package com.zenveria.seven.legacy.ui.customview.challenge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenveria.seven.R;

public class ChallengeExerciseHeader extends FrameLayout {
    public final TextView workoutTimeView;
    public final TextView exerciseTimeView;
    public final TextView restTimeView;

    public ChallengeExerciseHeader(Context context) {
        this(context, null);
    }

    public ChallengeExerciseHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.challenge_exercise_header, this);

        this.workoutTimeView = findViewById(R.id.total_time_workout);
        this.exerciseTimeView = findViewById(R.id.total_time_exercise);
        this.restTimeView = findViewById(R.id.total_time_rest);
    }

    /**
     * Workout time uses the minutes format; exercise and rest times share the seconds format, each
     * count passed as the format argument.
     */
    public void setTimes(int workoutMinutesAvailable, int totalExerciseSeconds, int restTimeSeconds) {
        String workoutTimeText = getContext().getString(R.string.workout_time_minutes, workoutMinutesAvailable);
        this.workoutTimeView.setText(workoutTimeText);

        String exerciseTimeText = getContext().getString(R.string.workout_time_seconds, totalExerciseSeconds);
        this.exerciseTimeView.setText(exerciseTimeText);

        String restTimeText = getContext().getString(R.string.workout_time_seconds, restTimeSeconds);
        this.restTimeView.setText(restTimeText);
    }
}
