/*
 * Grid cell for one exercise: it inflates a layout holding a container, an image and a label,
 * hands those children to the caller, and sets the image either to a locked icon or to the
 * exercise thumbnail. Thumbnails come from AssetsManager by exercise id and instructor, and a
 * downloading placeholder stands in while no thumbnail is available.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel;
import com.zenveria.seven.util.AssetsManager;

public class ExerciseGridItemView extends FrameLayout {

    private LinearLayout holder;
    private ImageView image;
    private TextView text;

    public ExerciseGridItemView(Context context) {
        super(context);
        initViews();
    }

    public ExerciseGridItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Both constructors run this, so the children exist before any getter or setter is used. The
     * view is made clickable so the whole cell takes taps.
     */
    private void initViews() {
        inflate(getContext(), R.layout.grid_item_exercises, this);
        holder = (LinearLayout) findViewById(R.id.holder);
        image = (ImageView) findViewById(R.id.image);
        text = (TextView) findViewById(R.id.text);
        setClickable(true);
    }

    public LinearLayout getHolder() {
        return holder;
    }

    public ImageView getImage() {
        return image;
    }

    public TextView getText() {
        return text;
    }

    public void setImageExerciseLocked() {
        image.setImageResource(R.drawable.btn_exercise_locked);
        image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    /**
     * Each branch sets the scale type together with the image. A cell that showed the lock icon or
     * placeholder before then gets scaling that matches its new image: a real thumbnail is fitted
     * to the cell, while the placeholder keeps its own size.
     */
    public void setImageForExercise(int exerciseId, ROInstructorModel instructor) {
        Uri uri = AssetsManager.getExerciseThumbnailUri(getContext(), exerciseId, instructor);
        // A null uri means no thumbnail is available yet for this exercise and instructor, so the
        // downloading placeholder is shown instead.
        if (uri != null) {
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setImageURI(uri);
        } else {
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            image.setImageResource(R.drawable.workout_exercise_downloading);
        }
    }
}
