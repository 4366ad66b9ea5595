/*
 * Inflates a workout instruction card made of an icon and a message; the message is built from
 * three exercise counts, and the icon works as the close control.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;

public class HowToDoWorkoutView extends FrameLayout {

    public ImageView iconImageView;

    public TextView descriptionTextView;

    public HowToDoWorkoutView(@NonNull Context context) {
        this(context, null);
    }

    public HowToDoWorkoutView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_how_to_do_workout, this);
        iconImageView = findViewById(R.id.image);
        descriptionTextView = findViewById(R.id.textContent);
    }

    /**
     * The three numbers fill the workout_learn_message format arguments in this order: current
     * exercise, total exercises, total reps.
     */
    public void setDescription(int currentExerciseNbr, int totalExercisesNbr, int totalRepsNbr) {
        String message = getContext().getString(R.string.workout_learn_message, currentExerciseNbr, totalExercisesNbr, totalRepsNbr);
        descriptionTextView.setText(message);
    }

    /**
     * Unlike the other boxes here, a close click plays no tap sound and only calls the callback.
     */
    public void setOnCloseListener(@NonNull OnCloseClickListener closeListener) {
        iconImageView.setOnClickListener(view -> closeListener.onCloseClicked());
    }

    public interface OnCloseClickListener {
        void onCloseClicked();
    }
}
