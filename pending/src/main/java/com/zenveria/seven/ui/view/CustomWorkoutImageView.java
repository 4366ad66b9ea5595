/*
 * Hosts one centered CustomWorkoutPhotoView inside a FrameLayout and relays that view's events to
 * outside listeners. Taps and long presses on the container open the photo's edit dialog when
 * editing is allowed; otherwise taps go to a click listener. Capture and remove requests and save
 * and upload results from the photo view are passed on to the CustomPictureEventsListener. Callers
 * load a picture with setupContent and hand a picked bitmap back through
 * requestSelectedImageUpload, which starts the photo view's save and upload.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.util.PhotoHandler;

public class CustomWorkoutImageView extends FrameLayout implements CustomWorkoutPhotoView.PictureListener, CustomWorkoutPhotoView.UploadingListener {
    public CustomWorkoutPhotoView photoView;
    /**
     * Size in dp, converted with CommonUtils.getPxFromDp and used for both width and height, so
     * the photo view is always square.
     */
    public float imageSize = 74f;
    /**
     * Read only when initViews builds the layout params. Changing it afterwards does not move the
     * existing photo view until initViews runs again.
     */
    public int imageBottomMargin;
    /**
     * Gates both tap and long press: when true, both open the edit dialog and neither click
     * listener is called.
     */
    public boolean allowEditing = true;

    public CustomPictureEventsListener pictureEventsListener;
    public HeaderClickEventsListener headerClickListener;
    public ImageOnClickListener imageClickListener;

    public CustomWorkoutImageView(Context context) {
        this(context, null);
    }

    public CustomWorkoutImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setClipToPadding(true);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background));

        initViews();
    }

    /**
     * Clears the stored margin field and then loads the image at LARGE size. A null or empty url
     * makes the photo view show its placeholder instead of downloading.
     */
    public void setupContent(@Nullable String imageUrl) {
        setImageBottomMargin(0);

        setWorkoutImage(imageUrl);
    }

    private void setWorkoutImage(@Nullable String imageUrl) {
        photoView.updateCustomWorkoutPicture(imageUrl, PhotoHandler.BitmapSize.LARGE);
    }

    public void setImageBottomMargin(int imageBottomMargin) {
        this.imageBottomMargin = imageBottomMargin;
    }

    public void setCustomPictureEventsListener(CustomPictureEventsListener customPictureEventsListener) {
        this.pictureEventsListener = customPictureEventsListener;
    }

    public void setHeaderClickEventsListener(HeaderClickEventsListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    public void setImageOnClickListener(ImageOnClickListener listener) {
        this.imageClickListener = listener;
    }

    /**
     * Handlers are tried in priority order and only one fires. With editing off and both listeners
     * set, only headerClickListener is called; with neither set, the tap does nothing.
     */
    public void onImagePressed() {
        if (allowEditing) {
            photoView.showPhotoEditDialog();
        } else if (headerClickListener != null) {
            headerClickListener.onWorkoutImagePressed();
        } else if (imageClickListener != null) {
            imageClickListener.onWorkoutImagePressed();
        }
    }

    public final void initViews() {
        // Removing existing children lets initViews be called again without stacking a second
        // photo view; the listeners are then registered on the new view.
        removeAllViews();

        FrameLayout.LayoutParams photoLP = new FrameLayout.LayoutParams(
                CommonUtils.getPxFromDp(getContext(), imageSize), CommonUtils.getPxFromDp(getContext(), imageSize));
        photoLP.gravity = Gravity.CENTER;
        photoLP.bottomMargin = imageBottomMargin;
        this.photoView = new CustomWorkoutPhotoView(getContext());
        this.photoView.setLayoutParams(photoLP);
        this.photoView.setScaleType(ImageView.ScaleType.CENTER);
        addView(photoView);
        this.photoView.setPictureListener(this);
        this.photoView.setUploadingListener(this);
        setOnClickListener(CustomWorkoutImageView.this::handleClick);
        setOnLongClickListener(CustomWorkoutImageView.this::handleLongClick);
    }

    private void handleClick(View view) {
        onImagePressed();
    }

    /**
     * Returning false when editing is off leaves the long press unconsumed, so it is not treated
     * as handled.
     */
    private boolean handleLongClick(View view) {
        if (allowEditing) {
            photoView.showPhotoEditDialog();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Edits the current layout params in place, so photoView must already exist; the constructor
     * guarantees this by calling initViews.
     */
    public void setImageSize(float imageSize) {
        this.imageSize = imageSize;
        ViewGroup.LayoutParams lp = photoView.getLayoutParams();
        lp.width = CommonUtils.getPxFromDp(getContext(), imageSize);
        lp.height = CommonUtils.getPxFromDp(getContext(), imageSize);
        photoView.setLayoutParams(lp);
    }

    @Override
    public void onPictureCapture(boolean fromCamera) {
        if (pictureEventsListener != null) {
            pictureEventsListener.onWorkoutImageSelectPressed(fromCamera);
        }
    }

    @Override
    public void onPictureRemove() {
        if (pictureEventsListener != null) {
            pictureEventsListener.onWorkoutImageRemovePressed();
        }
    }

    /**
     * A null bitmap is ignored by uploadImage, so the photo view's loading state is left unchanged
     * in that case.
     */
    public void requestSelectedImageUpload(Bitmap bitmap, Boolean isFromCamera) {
        if (photoView != null) {
            photoView.uploadImage(bitmap, isFromCamera);
        }
    }

    @Override
    public void savingFinished(String imageName, boolean success) {
        if (pictureEventsListener != null) {
            pictureEventsListener.onWorkoutImageSaved(imageName, success);
        }
    }

    /**
     * On upload failure the photo view passes a null imageName with success false.
     */
    @Override
    public void uploadingProgressFinished(String imageName, boolean success) {
        if (pictureEventsListener != null) {
            pictureEventsListener.onWorkoutImageUploaded(imageName, success);
        }
    }

    public void setAllowEditing(boolean allowEditing) {
        this.allowEditing = allowEditing;
    }

    /**
     * Receives the user's photo choices and the results of the local save and the remote upload.
     */
    public interface CustomPictureEventsListener {
        void onWorkoutImageSelectPressed(boolean fromCamera);

        void onWorkoutImageSaved(String imageName, boolean success);

        void onWorkoutImageUploaded(String imageName, boolean success);

        void onWorkoutImageRemovePressed();
    }

    public interface HeaderClickEventsListener {
        void onWorkoutImagePressed();
    }

    public interface ImageOnClickListener {
        void onWorkoutImagePressed();
    }
}
