/*
 * Inflates view_how_to_do_workout into itself and keeps the image and description views it finds.
 * It then fills the description from a formatted string and turns taps on the image into a close
 * callback.
 */
package com.zenveria.seven.ui.customview.workout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;

/**
 * A FrameLayout (Card) used to display instructions on how to do a workout
 */

public class HowToDoWorkoutView extends FrameLayout {

    private TextView descriptionView;
    private ImageView imageView;

    public HowToDoWorkoutView(@NonNull Context context) {
        this(context, null);
    }

    public HowToDoWorkoutView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_how_to_do_workout, this);

        imageView = findViewById(R.id.image);
        descriptionView = findViewById(R.id.description);

    }

    /**
     * The three numbers are passed in this order as format arguments to workout_learn_message.
     */
    public void setDescription(int level, int itemsCount, int totalAmount) {
        descriptionView.setText(getContext().getString(R.string.workout_learn_message, level, itemsCount, totalAmount));
    }

    public interface OnCloseClickListener {
        void onCloseClicked();
    }

    /**
     * Each call replaces the image's click listener, so only the latest listener is notified.
     */
    public void setOnCloseListener(@NonNull OnCloseClickListener listener) {
        imageView.setOnClickListener(v -> listener.onCloseClicked());
    }
}
