/*
 * Inflates a circular icon made of a workout image with an overlay image, both inside a clickable
 * content holder. The view registers itself as the holder's click listener and forwards those
 * clicks to an optional OnImageClickListener. Callers choose one of two image styles, a plan icon
 * on a caller-supplied background with no padding or a workout icon on a round ripple background
 * with padding, and separately choose which overlay badge to show.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.viewmodels.WorkoutIconOverlayType;
import com.zenveria.seven.util.CommonUtils;

public class WorkoutPlanCircleIconView extends FrameLayout implements View.OnClickListener {

    private RelativeLayout contentHolder;
    private ImageView workoutPlanImage;
    private ImageView overlayImage;

    /**
     * Null until setOnImageClickListener is called; while null, clicks on the content holder are
     * ignored.
     */
    private OnImageClickListener imageClickListener;

    public WorkoutPlanCircleIconView(@NonNull Context context) {
        this(context, null);
    }

    public WorkoutPlanCircleIconView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.workout_plan_circle_icon_view, this);

        contentHolder = (RelativeLayout) findViewById(R.id.content_holder);
        workoutPlanImage = (ImageView) findViewById(R.id.image_workout_plan);
        overlayImage = (ImageView) findViewById(R.id.image_overlay);

        contentHolder.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (imageClickListener != null && contentHolder != null) {
            // The id check limits the callback to the content holder, the only view this listener
            // is registered on.
            if (v.getId() == contentHolder.getId()) {
                imageClickListener.onImageClicked();
            }
        }
    }

    public void setItemIconPlan(Drawable itemIconPlan, Drawable itemIconPlanBackground) {
        workoutPlanImage.setImageDrawable(itemIconPlan);
        workoutPlanImage.setBackground(itemIconPlanBackground);

        // Padding of 0 lets the plan drawable fill the image view and clears any padding a
        // previous setItemIconWorkout call left.
        int padding = CommonUtils.getPxFromDp(getContext(), 0);
        workoutPlanImage.setPadding(padding, padding, padding, padding);
    }

    public void setItemIconWorkout(Drawable itemIconWorkout) {
        workoutPlanImage.setImageDrawable(itemIconWorkout);
        workoutPlanImage.setBackgroundResource(R.drawable.ripple_round);

        // The 8 passed here insets the workout icon inside its ripple background; a later
        // setItemIconPlan call resets the padding to 0.
        int padding = CommonUtils.getPxFromDp(getContext(), 8);
        workoutPlanImage.setPadding(padding, padding, padding, padding);
    }

    public void setOnImageClickListener(OnImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public void setOverlayType(WorkoutIconOverlayType workoutIconOverlayType) {
        // Switching on a null enum throws NullPointerException, so callers must pass a value,
        // using NONE to clear. A value with no case here leaves the overlay unchanged.
        switch (workoutIconOverlayType) {
            case DOWNLOADING:
                overlayImage.setImageResource(R.drawable.btn_circle_downloading);
                break;
            // DOWNLOAD and PLAY map to the same play drawable.
            case DOWNLOAD:
                overlayImage.setImageResource(R.drawable.btn_circle_play);
                break;
            case LOCKED:
                overlayImage.setImageResource(R.drawable.btn_circle_locked);
                break;
            case PLAY:
                overlayImage.setImageResource(R.drawable.btn_circle_play);
                break;
            case EDIT:
                overlayImage.setImageResource(R.drawable.btn_circle_editimage);
                break;
            case NONE:
                // Resource id 0 clears the overlay image instead of loading a drawable.
                overlayImage.setImageResource(0);
                break;
        }
    }


    public interface OnImageClickListener {
        void onImageClicked();
    }
}
