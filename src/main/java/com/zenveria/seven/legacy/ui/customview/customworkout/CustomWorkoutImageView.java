/*
 * Wraps a CustomWorkoutPhotoView in a centred frame and routes its events outward. The photo is
 * sized in dp, 74 by default, and setupContent loads it at LARGE size. A tap on the frame either
 * opens the photo's edit dialog, when editing is allowed, or goes to one of two click listeners.
 * The photo view's capture, remove, save and upload callbacks come back here and are forwarded to
 * CustomPictureEventsListener when one is set.
 */
package com.zenveria.seven.legacy.ui.customview.customworkout;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.util.PhotoHandler;

public class CustomWorkoutImageView extends FrameLayout implements CustomWorkoutPhotoView.PictureListener, CustomWorkoutPhotoView.UploadingListener {

    /**
     * Defaults to true, so a tap opens the edit dialog until setAllowEditing(false) is called.
     */
    public boolean allowEditing = true;

    /**
     * Read only once, when the constructor builds the photo's layout params; it is still 0 then,
     * and later setImageBottomMargin calls just store the value.
     */
    public int imageBottomMargin;

    public HeaderClickEventsListener headerClickEventsListener;
    public ImageOnClickListener imageOnClickListener;
    public CustomPictureEventsListener customPictureEventsListener;

    public final CustomWorkoutPhotoView photoView;
    public float imageSize = 74;

    public interface ImageOnClickListener {
        void onWorkoutImagePressed();
    }

    public interface HeaderClickEventsListener {
        void onWorkoutImagePressed();
    }

    public interface CustomPictureEventsListener {
        void onWorkoutImageSelectPressed(boolean allowAvatar);
        void onWorkoutImageRemovePressed();

        void onWorkoutImageUploaded(String url, boolean success);
        void onWorkoutImageSaved(String url, boolean success);
    }

    public CustomWorkoutImageView(Context context) {
        this(context, null);
    }

    public CustomWorkoutImageView(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);

        this.setClipToPadding(true);

        this.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background));

        this.removeAllViews();
        // Field initialisers have run before this body, so imageSize is 74 here and width and
        // height get the same pixel value.
        FrameLayout.LayoutParams params = new LayoutParams(CommonUtils.getPxFromDp(getContext(), imageSize), CommonUtils.getPxFromDp(getContext(), imageSize));
        params.gravity = Gravity.CENTER;
        params.bottomMargin = imageBottomMargin;
        photoView = new CustomWorkoutPhotoView(getContext());
        photoView.setLayoutParams(params);
        photoView.setScaleType(ImageView.ScaleType.CENTER);
        addView(photoView);

        // Registering this view as both listeners is what lets the photo view's dialog choices and
        // PhotoHandler results reach customPictureEventsListener.
        photoView.setPictureListener(CustomWorkoutImageView.this);
        photoView.setUploadingListener(CustomWorkoutImageView.this);

        this.setOnClickListener(v -> {
            handleImageClick();
        });
        // Returning true consumes long presses, so they do nothing and do not also trigger the
        // click.
        this.setOnLongClickListener(v -> true);
    }

    public void setupContent(String imageUrl) {
        setImageBottomMargin(0);
        setWorkoutImage(imageUrl);
    }

    public void setImageSize(float imageSize) {
        this.imageSize = imageSize;

        // Reuses the existing params so gravity and margin are kept; setting them again makes the
        // photo view lay out at the new size.
        ViewGroup.LayoutParams params = photoView.getLayoutParams();
        params.width = CommonUtils.getPxFromDp(getContext(), imageSize);
        params.height = CommonUtils.getPxFromDp(getContext(), imageSize);
        photoView.setLayoutParams(params);
    }

    private void setWorkoutImage(String imageUrl) {
        photoView.updateCustomWorkoutPicture(imageUrl, PhotoHandler.BitmapSize.LARGE);
    }

    public void requestSelectedImageUpload(Bitmap photoImage, Boolean isPublic) {
        if (photoView != null) {
            photoView.uploadImage(photoImage, isPublic);
        }
    }

    /**
     * Only one target fires: editing wins, then the header listener, then the image listener; with
     * editing off and no listeners the tap is ignored.
     */
    public final void handleImageClick() {
        if (allowEditing) {
            photoView.showPhotoEditDialog();
        } else if (headerClickEventsListener != null) {
            headerClickEventsListener.onWorkoutImagePressed();
        } else if (imageOnClickListener != null) {
            imageOnClickListener.onWorkoutImagePressed();
        }
    }

    @Override
    public void onPictureCapture(boolean allowAvatar) {
        // allowAvatar passes through unchanged; the photo view sends true for the take-photo
        // choice and false for the gallery choice.
        if (customPictureEventsListener != null) {
            customPictureEventsListener.onWorkoutImageSelectPressed(allowAvatar);
        }
    }

    @Override
    public void onPictureRemove() {
        if (customPictureEventsListener != null) {
            customPictureEventsListener.onWorkoutImageRemovePressed();
        }
    }

    @Override
    public void savingFinished(String url, boolean success) {
        if (customPictureEventsListener != null) {
            customPictureEventsListener.onWorkoutImageSaved(url, success);
        }
    }

    /**
     * Forwards the url and success flag exactly as the photo view gave them, including a null url
     * and false when an upload fails.
     */
    @Override
    public void uploadingProgressFinished(String url, boolean success) {
        if (customPictureEventsListener != null) {
            customPictureEventsListener.onWorkoutImageUploaded(url, success);
        }
    }

    public void setAllowEditing(boolean allowEditing) {
        this.allowEditing = allowEditing;
    }

    public void setCustomPictureEventsListener(CustomPictureEventsListener listener) {
        this.customPictureEventsListener = listener;
    }

    public void setHeaderClickEventsListener(HeaderClickEventsListener headerClickEventsListener) {
        this.headerClickEventsListener = headerClickEventsListener;
    }

    public void setImageBottomMargin(int imageBottomMargin) {
        this.imageBottomMargin = imageBottomMargin;
    }

    public void setImageOnClickListener(ImageOnClickListener imageOnClickListener) {
        this.imageOnClickListener = imageOnClickListener;
    }
}
