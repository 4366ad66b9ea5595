/*
 * Shows an inflated hint card whose text is filled from the workout_learn_message string, and
 * forwards close-button clicks to an OnCloseClickListener through a ClickDispatcher2.
 */
package com.zenveria.seven.legacy.ui.customview.workout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenveria.seven.R;

import unnamed.ClickDispatcher2;

public class HowToDoWorkoutView extends FrameLayout {

    public final TextView descriptionView;
    public final ImageView closeButton;

    public HowToDoWorkoutView(Context context) {
        this(context, null);
    }

    public HowToDoWorkoutView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_how_to_do_workout, this);
        // The close button is the layout view with id image.
        closeButton = findViewById(R.id.image);
        descriptionView = findViewById(R.id.description);
    }

    public void setDescription(int timeInMinutes, int frequency, int daysPerWeek) {
        // The three values are passed to the string resource as format arguments, in the order
        // minutes, frequency, days per week.
        String description = getContext().getString(R.string.workout_learn_message, timeInMinutes, frequency, daysPerWeek);
        descriptionView.setText(description);
    }

    public void setOnCloseListener(final OnCloseClickListener listener) {
        closeButton.setOnClickListener(new ClickDispatcher2(listener, (byte) 19));
    }

    public interface OnCloseClickListener {
        void onCloseClicked();
    }
}
