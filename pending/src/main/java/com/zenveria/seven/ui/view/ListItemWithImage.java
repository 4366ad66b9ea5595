/*
 * Builds a list row from the list_item_with_image layout, with two text fields and one picture
 * slot. The slot is filled either from a drawable resource or from a stored custom workout photo.
 * The constructor inflates the layout and caches the child views. After that, setData fills the
 * texts and setImage chooses which of the two image views is shown.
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
import com.zenveria.seven.util.PhotoHandler;

public class ListItemWithImage extends FrameLayout {

    public TextView mainText;
    public TextView endText;
    public ImageView image;
    public CustomWorkoutPhotoView workoutImage;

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
        image = findViewById(R.id.image);
        workoutImage = findViewById(R.id.custom_workout_image);
    }

    public void setData(String mainText, String endText) {
        this.mainText.setText(mainText);
        this.endText.setText(endText);
    }

    /**
     * With a non-empty path the photo view is shown at SMALL bitmap size with no border. The plain
     * image becomes INVISIBLE rather than GONE, so it still holds its layout space.
     */
    public void setImage(int imageRes, String imagePath) {
        // -1 means the workout has no image at all
        if (imageRes == -1) {
            image.setVisibility(View.GONE);
            workoutImage.setVisibility(View.GONE);
        } else if (imagePath != null && !imagePath.isEmpty()) {
            workoutImage.updateCustomWorkoutPicture(
                    imagePath,
                    PhotoHandler.BitmapSize.SMALL);
            workoutImage.setBorderWidth(0.0F);
            image.setVisibility(View.INVISIBLE);
            workoutImage.setVisibility(View.VISIBLE);
        } else {
            // A resource id of zero falls back to the generic custom workout icon.
            if (imageRes == 0) {
                imageRes = R.drawable.icon_custom_workout;
            }

            image.setImageResource(imageRes);
            image.setVisibility(View.VISIBLE);
            workoutImage.setVisibility(View.GONE);
        }
    }

}
