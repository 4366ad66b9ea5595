/*
 * Shows a list row with a main text, an end text, and either a built-in drawable or a custom photo
 * loaded from a file path. setImage decides which of the two image views is visible, while setData
 * only sets the texts.
 */
package com.zenveria.seven.ui.customview.listitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.customview.customworkout.CustomWorkoutPhotoView;
import com.zenveria.seven.util.PhotoHandler;

public class ListItemWithImage extends FrameLayout {

    public ImageView workoutImage;
    public CustomWorkoutPhotoView customWorkoutImage;
    public TextView mainText;
    public TextView endText;

    public ListItemWithImage(@NonNull Context context) {
        this(context, null);
    }

    public ListItemWithImage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public final void initViews() {
        inflate(getContext(), R.layout.list_item_with_image, this);
        mainText = findViewById(R.id.text_main);
        endText = findViewById(R.id.text_end);

        workoutImage = findViewById(R.id.workoutImage);
        customWorkoutImage = findViewById(R.id.custom_workout_image);
    }

    public void setData(@NonNull String mainTextValue, @NonNull String endTextValue) {
        mainText.setText(mainTextValue);
        endText.setText(endTextValue);
    }

    /**
     * A resource id of -1 hides both images whatever the path is. Otherwise a non-empty path takes
     * priority over the id and loads a small bitmap into the photo view. An id of 0 falls back to
     * the custom workout icon. Example: (0, null) shows icon_custom_workout, and (5, "") uses
     * drawable 5 because an empty path counts as no photo.
     */
    public void setImage(@DrawableRes @RawRes int drawableResId, String customImageFilePath) {
        if (drawableResId == -1) { //don't show any image
            workoutImage.setVisibility(View.GONE);
            customWorkoutImage.setVisibility(View.GONE);
        } else {
            if (customImageFilePath != null && !customImageFilePath.isEmpty()) { //custom image available
                customWorkoutImage.updateCustomWorkoutPicture(customImageFilePath, PhotoHandler.BitmapSize.SMALL);
                customWorkoutImage.setBorderWidth(0f);
                // INVISIBLE rather than GONE keeps the drawable view's space in the layout while
                // the photo view is shown.
                workoutImage.setVisibility(View.INVISIBLE);
                customWorkoutImage.setVisibility(VISIBLE);
            } else {
                int drawableResourceId = drawableResId == 0 ? R.drawable.icon_custom_workout : drawableResId;
                workoutImage.setImageResource(drawableResourceId);
                workoutImage.setVisibility(View.VISIBLE);
                customWorkoutImage.setVisibility(View.GONE);
            }
        }
    }

}
