/*
 * Inflates a two-sided comparison row in which each side has a count, a title, and either a
 * drawable icon or a custom workout photo. setData fills the four texts, and setImages picks which
 * of each side's two image views is visible. The left and right halves follow the same rules
 * independently, so one side can show a photo while the other shows an icon or nothing.
 */
package com.zenveria.seven.ui.customview.friendscompare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.customview.customworkout.CustomWorkoutPhotoView;
import com.zenveria.seven.util.PhotoHandler;

/**
 * View representing a comparison item with images in friends compare statistics
 */
public class FriendsCompareStatisticWithImageItem extends FrameLayout {
    /**
     * Each side pairs a count text with a title text. Both image views for a side are in the
     * layout, and setImages keeps at most one of them visible.
     */
    public TextView textLeft, numCompleteLeft, textRight, numCompleteRight;
    public ImageView imageLeft, imageRight;
    public CustomWorkoutPhotoView customImageLeft, customImageRight;

    public FriendsCompareStatisticWithImageItem(@NonNull Context context) {
        this(context, null);
    }

    public FriendsCompareStatisticWithImageItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        View.inflate(getContext(), R.layout.friends_compare_statistic_item_with_image, this);

        numCompleteLeft = findViewById(R.id.num_complete_left);
        textLeft = findViewById(R.id.text_left);
        numCompleteRight = findViewById(R.id.num_complete_right);
        textRight = findViewById(R.id.text_right);
        imageLeft = findViewById(R.id.image_left);
        imageRight = findViewById(R.id.image_right);
        customImageLeft = findViewById(R.id.custom_image_left);
        customImageRight = findViewById(R.id.custom_image_right);
    }

    public void setData(String numCompleteLeft, String titleLeft, String numCompleteRight, String titleRight) {
        this.textLeft.setText(titleLeft);
        this.numCompleteLeft.setText(numCompleteLeft);
        this.textRight.setText(titleRight);
        this.numCompleteRight.setText(numCompleteRight);
    }

    /**
     * For each side the checks run in order. An icon of -1 hides both images even if a photo
     * string is given; otherwise a non-empty photo string shows the custom photo; otherwise the
     * icon is shown.
     */
    public void setImages(@DrawableRes int iconLeft,
                          @DrawableRes int iconRight,
                          @Nullable String customImageLeft,
                          @Nullable String customImageRight) {
        if (iconLeft == -1) {
            this.imageLeft.setVisibility(GONE);
            this.customImageLeft.setVisibility(GONE);
        } else if (customImageLeft != null && !customImageLeft.isEmpty()) {
            // The photo is requested at SMALL size and its border is removed before the custom
            // view is made visible.
            this.customImageLeft.updateCustomWorkoutPicture(customImageLeft, PhotoHandler.BitmapSize.SMALL);
            this.customImageLeft.setBorderWidth(0);

            this.imageLeft.setVisibility(GONE);
            this.customImageLeft.setVisibility(VISIBLE);
        } else {
            // An icon of 0 falls back to the custom workout icon. For example, iconLeft 0 with a
            // null or empty photo string shows R.drawable.icon_custom_workout.
            if (iconLeft == 0) {
                iconLeft = R.drawable.icon_custom_workout;
            }
            this.imageLeft.setImageResource(iconLeft);

            this.imageLeft.setVisibility(VISIBLE);
            this.customImageLeft.setVisibility(GONE);
        }

        // The same rules as for the left side, applied to the right-hand views.
        if (iconRight == -1) {
            this.imageRight.setVisibility(GONE);
            this.customImageRight.setVisibility(GONE);
        } else if (customImageRight != null && !customImageRight.isEmpty()) {
            this.customImageRight.updateCustomWorkoutPicture(customImageRight, PhotoHandler.BitmapSize.SMALL);
            this.customImageRight.setBorderWidth(0);

            this.imageRight.setVisibility(GONE);
            this.customImageRight.setVisibility(VISIBLE);
        } else {
            if (iconRight == 0) {
                iconRight = R.drawable.icon_custom_workout;
            }
            this.imageRight.setImageResource(iconRight);

            this.imageRight.setVisibility(VISIBLE);
            this.customImageRight.setVisibility(GONE);
        }
    }
}
