/*
 * Frames a single CustomWorkoutPhotoView, centered at a fixed dp size, and relays its events
 * outward. Taps and long presses on the frame open the photo's edit dialog while editing is
 * allowed; otherwise a tap goes to a header or image click listener. The photo view's capture,
 * remove, save and upload callbacks are forwarded one-to-one to a CustomPictureEventsListener. A
 * bitmap the host picks comes back in through requestSelectedImageUpload.
 */
package com.zenveria.seven.ui.customview.customworkout;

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

public class CustomWorkoutImageView extends FrameLayout implements CustomWorkoutPhotoView.PictureListener, CustomWorkoutPhotoView.UploadingListener{

    private CustomWorkoutPhotoView photoView;

    private CustomPictureEventsListener customPictureEventsListener;

    /**
     * Side of the square photo in dp, turned into pixels by CommonUtils.getPxFromDp whenever
     * layout params are built, both in initView and in setImageSize.
     */
    private float imageSize = 74f;

    private HeaderClickEventsListener headerClickEventsListener;

    /**
     * Bottom margin in pixels for the photo's layout params; it is read only inside initView,
     * which the constructor runs.
     */
    private int handleImagePressed;

    /**
     * Implemented by the host to receive the photo view's events; each forwarding method below
     * skips the call when no listener is set.
     */
    public interface CustomPictureEventsListener{
        void onWorkoutImageSelectPressed(boolean takePhoto);
        void onWorkoutImageRemovePressed();
        void onWorkoutImageSaved(String imageUrl, boolean success);
        void onWorkoutImageUploaded(String imageUrl, boolean success);
    }

    /**
     * Starts as true, so a new view opens the edit dialog on tap until setAllowEditing(false) is
     * called.
     */
    private boolean allowEditing = true;

    private ImageOnClickListener imageOnClickListener;

    public CustomWorkoutImageView(Context context) {
        this(context, null);
    }

    public CustomWorkoutImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setClipToPadding(true);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background));
        initView();
    }

    private void setWorkoutImage(@Nullable String imageUrl){
        photoView.updateCustomWorkoutPicture(imageUrl, PhotoHandler.BitmapSize.LARGE);
    }

    /**
     * Checks in a fixed order and fires at most one action: the edit dialog when editing is
     * allowed, else the header listener, else the image click listener. With none of these set, a
     * tap does nothing.
     */
    public void onImagePressed(){
        if (allowEditing) {
            photoView.showPhotoEditDialog();
        }else if (headerClickEventsListener != null){
            headerClickEventsListener.onWorkoutImagePressed();
        }else if (imageOnClickListener != null){
            imageOnClickListener.onWorkoutImagePressed();
        }
    }

    private void initView() {
        // Clearing the children first means the frame still holds only one photo view if this
        // method runs again.
        removeAllViews();
        LayoutParams params = new LayoutParams(CommonUtils.getPxFromDp(getContext(), imageSize), CommonUtils.getPxFromDp(getContext(), imageSize));
        params.gravity = Gravity.CENTER;
        params.bottomMargin = handleImagePressed;
        photoView = new CustomWorkoutPhotoView(getContext());
        photoView.setLayoutParams(params);
        photoView.setScaleType(ImageView.ScaleType.CENTER);
        this.addView(photoView);
        photoView.setPictureListener(this);
        photoView.setUploadingListener(this);
        // The click and long-click handlers sit on the frame itself rather than on the photo view.
        this.setOnClickListener((this::onViewClicked));
        this.setOnLongClickListener(this::onViewLongClicked);
    }

    private void onViewClicked(View v) {
        onImagePressed();
    }

    private boolean onViewLongClicked(View v) {
        if (allowEditing) {
            photoView.showPhotoEditDialog();
            // Returning true consumes the long press; returning false reports it as unhandled when
            // editing is off.
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onPictureCapture(boolean takePhoto) {
        if (customPictureEventsListener != null){
            customPictureEventsListener.onWorkoutImageSelectPressed(takePhoto);
        }
    }

    @Override
    public void onPictureRemove() {
        if (customPictureEventsListener != null){
            customPictureEventsListener.onWorkoutImageRemovePressed();
        }
    }

    /**
     * Passes a picked or captured bitmap to the photo view, which ignores a null bitmap. Results
     * come back through savingFinished and uploadingProgressFinished.
     */
    public void requestSelectedImageUpload(Bitmap bitmap, Boolean saveExcerciseFromCamera){
        if (photoView != null){
           photoView.uploadImage(bitmap, saveExcerciseFromCamera);
        }
    }

    @Override
    public void savingFinished(String imagePath, boolean success) {
        if (customPictureEventsListener != null){
            customPictureEventsListener.onWorkoutImageSaved(imagePath, success);
        }
    }

    @Override
    public void uploadingProgressFinished(String imagePath, boolean success) {
        if (customPictureEventsListener != null){
            customPictureEventsListener.onWorkoutImageUploaded(imagePath, success);
        }
    }

    public void setAllowEditing(boolean allow){
        allowEditing = allow;
    }

    public void setCustomPictureEventsListener(CustomPictureEventsListener listener){
        customPictureEventsListener = listener;
    }

    public void setHeaderClickEventsListener(HeaderClickEventsListener listener){
        headerClickEventsListener =  listener;
    }


    /**
     * Stores the new size and resizes the existing photo view in place; photoView is built in the
     * constructor, so it is present here. For example, setImageSize(48f) sets both width and
     * height to the pixel value for 48 dp.
     */
    public void setImageSize(float size) {
        this.imageSize = size;
        ViewGroup.LayoutParams params1 = photoView.getLayoutParams();
        params1.width = CommonUtils.getPxFromDp(getContext(), size);
        params1.height = CommonUtils.getPxFromDp(getContext(), size);
        photoView.setLayoutParams(params1);
    }

    public interface HeaderClickEventsListener{
        void onWorkoutImagePressed();
    }



    /**
     * Resets the stored margin to 0 and loads the image at LARGE size. A null or empty URL shows
     * the default icon instead.
     */
    public void setupContent(@Nullable String image) {
        setImageBottomMargin(0);
        setWorkoutImage(image);
    }

    public void setImageBottomMargin(int imageBottomMargin) {
        this.handleImagePressed= imageBottomMargin;
    }

    public interface ImageOnClickListener{
        void onWorkoutImagePressed();
    }

    public void setImageOnClickListener(ImageOnClickListener imageOnClickListener) {
        this.imageOnClickListener = imageOnClickListener;
    }
}
