/*
 * Shows one entry of the upcoming-exercise list: thumbnail, sequence label, name, info icon and a
 * progress bar. The info icon's clicks are forwarded to an optional listener. updateProgress
 * widens the bar as a fraction of this view's measured width.
 */
package com.zenveria.seven.ui.customview.workoutsession;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel;
import com.zenveria.seven.util.AssetsManager;
import com.squareup.picasso.Picasso;

/**
 * A view that represents an exercise in an upcoming exercises list in Workout Screen.
 */
public class WSExerciseListItemView extends FrameLayout {
    public View progressView;
    public ImageView exerciseImage;
    public TextView sequenceIndicator;
    public TextView exerciseName;
    public ExerciseInfoClickListener infoClickListener;

    public WSExerciseListItemView(@NonNull Context context) {
        this(context, null);
    }

    public WSExerciseListItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public final void setupViews() {
        inflate(getContext(), R.layout.ws_exercise, this);
        progressView = findViewById(R.id.exercise_progress_view);
        exerciseImage = findViewById(R.id.exercise_image);
        sequenceIndicator = findViewById(R.id.text_sequence_indicator);
        exerciseName = findViewById(R.id.text_exercise_name);
        ImageView exerciseInfo = findViewById(R.id.image_exercise_info);
        exerciseInfo.setOnClickListener(this::notifyInfoClicked);
    }

    /**
     * Loads the thumbnail with Picasso when the assets manager returns a URI. Otherwise it shows
     * the downloading placeholder.
     */
    public void setExerciseImage(int exerciseId, ROInstructorModel instructor) {
        Uri uri = AssetsManager.getExerciseThumbnailUri(getContext(), exerciseId, instructor);
        if (uri != null) {
            Picasso.get().load(uri).into(exerciseImage);
        } else {
            exerciseImage.setImageResource(R.drawable.workout_exercise_downloading);
        }
    }

    /**
     * Clicks before a listener is set are dropped.
     */
    public final void notifyInfoClicked(View view) {
        if(infoClickListener != null) {
            infoClickListener.onExerciseInfoClicked();
        }
    }

    public void setExerciseName(String name) {
        exerciseName.setText(name);
    }

    public void setInfoClickListener(ExerciseInfoClickListener listener) {
        this.infoClickListener = listener;
    }

    /**
     * Picks the label in priority order: final, then now, then next up, then the default "x of y"
     * form. For example, sequenceNo 5 of 5 shows final, even when exerciseIndex equals startIndex.
     * "Next up" matches only exerciseIndex equal to startIndex plus 2.
     */
    public void setSequenceIndicator(int exerciseIndex, int startIndex, int sequenceNo, int totalLength) {
        String sequenceText = getContext().getString(R.string.title_one_of, sequenceNo, totalLength);
        if(sequenceNo == totalLength) {
            sequenceText = getContext().getString(R.string.title_final);
        } else if(exerciseIndex == startIndex) {
            sequenceText = getContext().getString(R.string.title_now);
        } else if(exerciseIndex == startIndex + 2) {
            sequenceText = getContext().getString(R.string.title_next_up);
        }
        sequenceIndicator.setText(sequenceText);
    }

    /**
     * The bar grows with elapsed time. With timeLeft 15 and duration 60, the fraction is 0.75, so
     * a 400 px wide view gets a 300 px bar. Nothing happens until the view has been measured,
     * because its width is still 0 then.
     */
    public void updateProgress(double timeLeft, double exerciseDuration) {
        if(getMeasuredWidth() != 0) {
            double progressLeft = (exerciseDuration - timeLeft) / exerciseDuration;
            double maxProgressWidth = getMeasuredWidth() * progressLeft;
            progressView.getLayoutParams().width = (int) maxProgressWidth;
            // Changing the width field alone does not relayout, so a layout pass is requested.
            progressView.requestLayout();
        }
    }

    public interface ExerciseInfoClickListener {
        void onExerciseInfoClicked();
    }
}
