package com.zenveria.seven.ui.view;

import android.content.Context;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel;
import com.zenveria.seven.util.AssetsManager;

/**
 * Card for one exercise of a workout's exercise row; the same card also serves as the row's
 * start-workout button.
 */
public class ExerciseInfoItemView extends FrameLayout {

    private final ImageView image;
    private final TextView label;

    public ExerciseInfoItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.list_item_exercise_info, this);
        image = findViewById(R.id.exercise_icon);
        label = findViewById(R.id.exercise_name);
    }

    public void setImageForExercise(int exerciseId, ROInstructorModel instructor) {
        Uri uri = AssetsManager.getExerciseThumbnailUri(getContext(), exerciseId, instructor);
        // No local image yet: the downloading placeholder shows instead.
        if (uri != null) {
            image.setImageURI(uri);
        } else {
            image.setImageResource(R.drawable.workout_exercise_downloading);
        }
    }

    public void setLabelText(String text) {
        label.setText(text);
    }

    public void setWorkoutStartButton() {
        image.setImageResource(R.drawable.ic_startworkout);
        label.setText(R.string.start_workout);
    }
}
