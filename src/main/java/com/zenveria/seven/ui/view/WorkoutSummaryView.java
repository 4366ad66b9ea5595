/*
 * Summary card inflated from view_workout_summary, showing a workout image, name, duration,
 * calories and an optional plan line, with a share button. Each image setter shows its own image
 * view and hides the other, so after either one runs exactly one image is visible. The share click
 * is wired once in initViews and reads the listener field at click time, so setListener can
 * replace the listener later without rewiring.
 */
package com.zenveria.seven.ui.view;


import com.zenveria.seven.util.PhotoHandler;
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutPhotoView;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.util.DateTimeUtils;

public class WorkoutSummaryView extends FrameLayout {

    public ImageView workoutImageView;
    public CustomWorkoutPhotoView customWorkoutImageView;
    public TextView workoutNameView;
    public TextView durationView;
    public TextView caloriesView;
    public TextView planInfoView;

    /**
     * Null until setListener is called; share clicks are ignored while it is null.
     */
    public OnWorkoutSummaryClickListener listener;

    public interface OnWorkoutSummaryClickListener {
        void onShareClicked();
    }

    public WorkoutSummaryView(@NonNull Context context) {
        this(context, null);
    }

    public WorkoutSummaryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), R.layout.view_workout_summary, this);
        workoutImageView = findViewById(R.id.workout_image);
        customWorkoutImageView = findViewById(R.id.workout_image_custom);
        workoutNameView = findViewById(R.id.workout_name);
        durationView = findViewById(R.id.workout_duration);
        caloriesView = findViewById(R.id.workout_burned_calories);
        planInfoView = findViewById(R.id.text_view_plan_info);
        ImageView shareView = findViewById(R.id.share_workout);

        shareView.setOnClickListener(v -> {
            if(listener != null) {
                listener.onShareClicked();
            }
        });
    }

    public void setCaloriesText(int calories) {
        // Zero or negative calories show "-"; for example, 250 shows "250 " followed by the short
        // calorie unit string.
        String caloriesText = calories > 0 ? calories + " " + getContext().getString(R.string.unit_short_calories) : "-";
        caloriesView.setText(caloriesText);
    }

    public void setCustomWorkoutImage(String imageUrl) {
        workoutImageView.setVisibility(GONE);
        customWorkoutImageView.setVisibility(VISIBLE);
        customWorkoutImageView.updateCustomWorkoutPicture(imageUrl, R.drawable.icon_workout_small_custom, PhotoHandler.BitmapSize.SMALL);
        customWorkoutImageView.setBackgroundResource(R.drawable.ripple_round);
    }

    public void setDurationText(int duration) {
        durationView.setText(DateTimeUtils.getTimeForDuration(getContext(), duration));
    }

    /**
     * Sets the text exactly as given; ChallengeSummaryItem uses this overload for its preformatted
     * day-and-duration line.
     */
    public void setDurationText(String duration) {
        durationView.setText(duration);
    }

    public void setListener(OnWorkoutSummaryClickListener listener) {
        this.listener = listener;
    }

    public void setPlanInfo(@Nullable String planName, @Nullable String weekInfo) {
        // The line is visible only when both parts are non-null; when it is hidden, the old text
        // is left in place but not shown.
        planInfoView.setVisibility(planName != null && weekInfo != null ? VISIBLE : GONE);
        if (planName != null && weekInfo != null) {
            // The two parts are joined by a middle dot with a space on each side; for example,
            // plan "A" and week text "B" give "A · B".
            planInfoView.setText(String.format("%s \u00b7 %s", planName, weekInfo));
        }
    }

    public void setWorkoutImage(Drawable drawable) {
        workoutImageView.setVisibility(VISIBLE);
        customWorkoutImageView.setVisibility(GONE);
        workoutImageView.setImageDrawable(drawable);
    }

    public void setWorkoutName(String name) {
        workoutNameView.setText(name);
    }
}
