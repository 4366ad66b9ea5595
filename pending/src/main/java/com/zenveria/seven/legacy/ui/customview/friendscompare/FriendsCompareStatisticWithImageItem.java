/*
 * Shows one row comparing two sides, each with a count, a caption and an optional picture. The
 * constructor inflates the row layout into this view and caches its child views. Callers then fill
 * the texts with setData and choose each side's picture with setImages, in either order. Each side
 * has two picture views, a drawable-backed ImageView and a URL-backed photo view, and setImages
 * makes at most one of them visible per side.
 */
package com.zenveria.seven.legacy.ui.customview.friendscompare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutPhotoView;
import com.zenveria.seven.util.PhotoHandler;

public class FriendsCompareStatisticWithImageItem extends FrameLayout {
    public final TextView numCompleteLeft;
    public final TextView textLeft;
    public final TextView numCompleteRight;
    public final TextView textRight;
    public final ImageView imageLeft;
    public final ImageView imageRight;
    public final CustomWorkoutPhotoView customImageLeft;
    public final CustomWorkoutPhotoView customImageRight;

    public FriendsCompareStatisticWithImageItem(Context context) {
        this(context, null);
    }

    public FriendsCompareStatisticWithImageItem(Context context, AttributeSet attrs) {
        super(context, attrs);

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

    /**
     * Each value goes straight to its TextView, so counts and captions must arrive as already
     * formatted strings.
     */
    public void setData(String leftNumComplete, String leftText, String rightNumComplete, String rightText) {
        textLeft.setText(leftText);
        numCompleteLeft.setText(leftNumComplete);

        textRight.setText(rightText);
        numCompleteRight.setText(rightNumComplete);
    }

    /**
     * Both sides follow the same rules. A value of -1 hides both picture views on that side. A
     * null or empty URL shows the drawable resource. Any other URL is loaded into the photo view
     * instead. For example, setImages(0, -1, null, "x") shows the default custom workout icon on
     * the left and nothing on the right, because -1 is checked before the URL.
     */
    public void setImages(int imageLeft, int imageRight, String customImageUrlLeft, String customImageUrlRight) {
        if(imageLeft == -1) {
            this.imageLeft.setVisibility(GONE);
            this.customImageLeft.setVisibility(GONE);
        } else {
            if (customImageUrlLeft == null || customImageUrlLeft.isEmpty()) {
                // Resource id 0 counts as no resource and is replaced by the custom workout icon.
                this.imageLeft.setImageResource(imageLeft == 0 ? R.drawable.icon_custom_workout : imageLeft);
                this.imageLeft.setVisibility(View.VISIBLE);
                this.customImageLeft.setVisibility(View.GONE);
            } else {
                // The URL is loaded at the small bitmap size and the photo view's border is set to
                // zero. The plain image is then hidden with GONE, so it gives up its space in the
                // layout.
                this.customImageLeft.updateCustomWorkoutPicture(customImageUrlLeft, PhotoHandler.BitmapSize.SMALL);
                this.customImageLeft.setBorderWidth(0);
                this.imageLeft.setVisibility(View.GONE);
                this.customImageLeft.setVisibility(View.VISIBLE);
            }
        }

        if(imageRight == -1) {
            this.imageRight.setVisibility(GONE);
            this.customImageRight.setVisibility(GONE);
        } else {
            if (customImageUrlRight == null || customImageUrlRight.isEmpty()) {
                this.imageRight.setImageResource(imageRight == 0 ? R.drawable.icon_custom_workout : imageRight);
                this.imageRight.setVisibility(View.VISIBLE);
                this.customImageRight.setVisibility(View.GONE);
            } else {
                this.customImageRight.updateCustomWorkoutPicture(customImageUrlRight, PhotoHandler.BitmapSize.SMALL);
                this.customImageRight.setBorderWidth(0);
                this.imageRight.setVisibility(View.GONE);
                this.customImageRight.setVisibility(View.VISIBLE);
            }
        }
    }
}
