/*
 * Inflates the start-workout screen and builds its message once in the constructor from two string
 * resources, passing 12, 30 and 10 as format arguments to the first.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;

public class Onboarding10StartWorkoutView extends FrameLayout {

    public Onboarding10StartWorkoutView(@NonNull Context context) {
        this(context, null);
    }

    public Onboarding10StartWorkoutView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_onboarding_10_start_workout, this);

        TextView learnMessage = findViewById(R.id.learn_message);
        String part1 = getContext().getString(R.string.start_workout_message_1, 12, 30, 10);
        String part2 = getContext().getString(R.string.start_workout_message_2);
        // The pattern puts part1, then two newlines, then part2, so the two parts are separated by
        // a blank line.
        learnMessage.setText(String.format("%1$s\n\n%2$s", part1, part2));
    }
}
