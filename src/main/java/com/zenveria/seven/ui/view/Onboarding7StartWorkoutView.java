/*
 * Custom FrameLayout for an onboarding step that pads itself horizontally, inflates its own
 * layout, then fills a message view with two string resources.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;

public class Onboarding7StartWorkoutView extends FrameLayout {

    public Onboarding7StartWorkoutView(@NonNull Context context) {
        this(context, null);
    }

    public Onboarding7StartWorkoutView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Padding applies to the left and right only; top and bottom stay zero.
        final int padding = getResources().getDimensionPixelSize(R.dimen.basic_content_padding_list);
        setPadding(padding, 0, padding, 0);

        inflate(getContext(), R.layout.view_onboarding_7_start_workout, this);

        final TextView title = findViewById(R.id.learn_message);
        // The first resource is formatted with the integers 12, 30 and 10, and two newlines leave
        // one blank line between the messages.
        title.setText(String.format("%1$s\n\n%2$s",
                getContext().getString(R.string.start_workout_message_1, 12, 30, 10),
                getContext().getString(R.string.start_workout_message_2)));
    }
}
