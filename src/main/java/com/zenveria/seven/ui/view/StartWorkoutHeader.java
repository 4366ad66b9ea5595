/*
 * Inflates a header with a description text and a workout image, offering a first-workout mode
 * that hides the image and shows a formatted description, and a suggested-workout mode that shows
 * the given image with the tag itself as the description.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenveria.seven.R;

public class StartWorkoutHeader extends FrameLayout {

    private TextView descriptionView;
    private ImageView workoutImageView;

    public StartWorkoutHeader(@NonNull Context context) {
        this(context, null);
    }

    public StartWorkoutHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    private void initViews() {
        // Passing this as root attaches the inflated layout directly, so the lookups below search
        // that layout.
        inflate(getContext(), R.layout.start_workout_header, this);
        descriptionView = (TextView) findViewById(R.id.description);
        workoutImageView = (ImageView) findViewById(R.id.workout_image);
    }

    public void setAsFirstWorkout(String workoutTag) {
        workoutImageView.setVisibility(GONE);
        // workoutTag fills the format argument of the start_workout_desc string resource.
        descriptionView.setText(getContext().getString(R.string.start_workout_desc, workoutTag));
    }

    public void setAsSuggestedWorkout(String workoutTag, Drawable workoutImage) {
        workoutImageView.setVisibility(VISIBLE);
        workoutImageView.setImageDrawable(workoutImage);
        descriptionView.setText(workoutTag);
    }
}
