/*
 * List row with a main text, an end text and a workout picture, taken either from a drawable
 * resource or from a URL. The constructor inflates the layout and caches the views. setData fills
 * the texts, and setImage decides which of the two picture views shows.
 */
package com.zenveria.seven.legacy.ui.customview.listitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutPhotoView;
import com.zenveria.seven.util.PhotoHandler;

public class ListItemWithImage extends FrameLayout {
    public final TextView mainText;
    public final TextView endText;
    public final ImageView workoutImage;
    public final CustomWorkoutPhotoView customWorkoutImage;

    public ListItemWithImage(Context context) {
        this(context, null);
    }

    public ListItemWithImage(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(getContext(), R.layout.list_item_with_image, this);

        mainText = findViewById(R.id.text_main);
        endText = findViewById(R.id.text_end);

        workoutImage = findViewById(R.id.workoutImage);
        customWorkoutImage = findViewById(R.id.custom_workout_image);
    }

    public void setData(String mainTexts, String endTexts) {
        mainText.setText(mainTexts);
        endText.setText(endTexts);
    }

    /**
     * A value of -1 hides both picture views. A null or empty URL shows the resource, with 0
     * replaced by the custom workout icon. Any other URL loads into the photo view at the small
     * size. For example, setImage(5, "u") ignores resource 5 and shows the photo from the URL.
     */
    public void setImage(int imageRes, String imageUrl) {
        if(imageRes == -1) {
            workoutImage.setVisibility(GONE);
            customWorkoutImage.setVisibility(GONE);
        } else {
            if (imageUrl == null || imageUrl.isEmpty()) {
                workoutImage.setImageResource(imageRes == 0 ? R.drawable.icon_custom_workout : imageRes );
                workoutImage.setVisibility(View.VISIBLE);
                customWorkoutImage.setVisibility(View.GONE);
            } else {
                customWorkoutImage.updateCustomWorkoutPicture(imageUrl, PhotoHandler.BitmapSize.SMALL);
                customWorkoutImage.setBorderWidth(0);
                // INVISIBLE rather than GONE keeps the plain image's space in the layout while the
                // photo view shows.
                workoutImage.setVisibility(View.INVISIBLE);
                customWorkoutImage.setVisibility(View.VISIBLE);
            }
        }
    }
}
