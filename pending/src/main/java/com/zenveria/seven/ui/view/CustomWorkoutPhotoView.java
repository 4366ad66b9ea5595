/*
 * Shows a custom workout picture, either downloaded through a PhotoHandler or a placeholder, and
 * offers take, choose or remove actions in a list dialog. PhotoHandler callbacks drive its state:
 * a download sets the bitmap, and a finished save replaces imageUrl after deleting the previous
 * local picture. Upload results go on to the UploadingListener. isDefault records whether the
 * placeholder is shown and decides whether the dialog offers Remove. While inEditMode is set,
 * dispatchDraw paints a filled arc over the lower part of the image.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.dialog.RecyclerSimpleDialog;
import com.zenveria.seven.util.PhotoHandler;
import com.zenveria.seven.util.PictureAssetsManager;

import java.util.ArrayList;

public class CustomWorkoutPhotoView extends SevenImageView
        implements PhotoHandler.UploadListener, PhotoHandler.DownloadListener {
    public PhotoHandler photoHandler;
    public boolean inEditMode;
    /**
     * Starts true and stays true until a non-empty name is loaded or a save completes.
     */
    public boolean isDefault = true;
    public PictureListener pictureListener;
    public UploadingListener uploadingListener;
    public int placeholderRes = R.drawable.icon_custom_workout;
    /**
     * Null until updateCustomWorkoutPicture runs; imageDownloaded then falls back to SMALL.
     */
    public PhotoHandler.BitmapSize bitmapSize;
    /**
     * Holds only the name from the last completed save; updateCustomWorkoutPicture does not set
     * it. It is cleared again on remove.
     */
    public String imageUrl = null;
    public RectF arcRect;
    public Paint paint;

    public CustomWorkoutPhotoView(Context context) {
        this(context, null);
    }

    public CustomWorkoutPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomWorkoutPhotoView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        setBorderColor(ContextCompat.getColor(getContext(), R.color.accent));
        setLoadingBorderColor(ContextCompat.getColor(getContext(), R.color.accent));
        photoHandler = new PhotoHandler(getContext(), PhotoHandler.PhotoType.CUSTOM_WORKOUT_IMAGE);
        photoHandler.setDownloadListener(this);
        photoHandler.setUploadListener(this);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.accent));
        // 230 of 255 leaves the arc about 90% opaque, so the image shows faintly beneath it.
        paint.setAlpha(230);
    }

    public boolean isImageDefault() {
        return isDefault;
    }

    /**
     * Picks the action by comparing the tapped text with the three labels, not by position. Remove
     * deletes any locally saved picture, shows the placeholder at the current bitmapSize, and only
     * then notifies the listener.
     */
    private void onEditDialogItemClicked(String takePhoto, String selectPhoto, String removePhoto,
            @Nullable String title, int position, String text) {
        if (text.equals(takePhoto)) {
            if (pictureListener != null) {
                pictureListener.onPictureCapture(true);
            }
        } else if (text.equals(selectPhoto)) {
            if (pictureListener != null) {
                pictureListener.onPictureCapture(false);
            }
        } else if (text.equals(removePhoto)) {
            if (imageUrl != null) {
                PictureAssetsManager.removeCustomWorkoutPicture(getContext(), imageUrl);
                imageUrl = null;
            }
            updateCustomWorkoutPicture(null, bitmapSize);

            if (pictureListener != null) {
                pictureListener.onPictureRemove();
            }
        }
    }

    /**
     * Remove is listed only when a real picture is set. The dialog needs an AppCompatActivity as
     * context; any other context raises ClassCastException, which is caught and shown as a generic
     * error toast.
     */
    public void showPhotoEditDialog() {
        final String takePhoto = getContext().getString(R.string.dialog_take_photo);
        final String selectPhoto = getContext().getString(R.string.dialog_choose_gallery);
        final String removePhoto = getContext().getString(R.string.remove);

        ArrayList<String> items = new ArrayList<>();
        items.add(takePhoto);
        items.add(selectPhoto);
        if (!isDefault) {
            items.add(removePhoto);
        }

        RecyclerSimpleDialog dialog = RecyclerSimpleDialog.newInstance(null, items);
        dialog.setOnItemClickedListener(
                (title, position, text) -> onEditDialogItemClicked(takePhoto, selectPhoto, removePhoto, title,
                        position, text));
        try {
            dialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "edit_photo");
        } catch (ClassCastException e) {
            SevenToast.newInstance(getContext()).showGenericErrorToast();
        }
    }

    public void setInEditMode(boolean editMode) {
        this.inEditMode = editMode;
    }

    /**
     * Overrides View.isInEditMode so it reports this view's own flag instead of the framework's
     * value.
     */
    @Override
    public boolean isInEditMode() {
        return inEditMode;
    }

    /**
     * A null bitmap is skipped, so the view keeps whatever it showed before.
     */
    private void setPhoto(Bitmap bitmap) {
        if (bitmap != null) {
            setApplyLoadedPadding(true);
            setImageBitmap(bitmap);
        }
    }

    @Override
    public void imageDownloaded(String imageName) {
        setStatus(Status.Normal);

        if (bitmapSize == null) {
            bitmapSize = PhotoHandler.BitmapSize.SMALL;
        }
        setPhoto(photoHandler.getDownloadedImage(imageName, bitmapSize));
    }

    @Override
    public void imageDownloadingFailed() {
        resetToDefault();
    }

    /**
     * The previous local picture is deleted before the new name is stored, so at most one saved
     * picture is tracked at a time. The listener is notified only after the bitmap is shown.
     */
    @Override
    public void imageSaved(Bitmap bitmap, String imageName) {
        isDefault = false;
        setStatus(Status.Normal);

        if (this.imageUrl != null) {
            PictureAssetsManager.removeCustomWorkoutPicture(getContext(), this.imageUrl);
        }
        this.imageUrl = imageName;

        setPhoto(bitmap);

        if (uploadingListener != null) {
            uploadingListener.savingFinished(imageName, true);
        }
    }

    /**
     * Turning off the loaded padding means the placeholder is drawn without the padding used for
     * loaded photos.
     */
    public final void resetToDefault() {
        isDefault = true;
        setApplyLoadedPadding(false);

        setStatus(Status.Normal);
        setImageResource(placeholderRes);
    }

    public void setPictureListener(PictureListener listener) {
        this.pictureListener = listener;
    }

    public void setUploadingListener(UploadingListener uploadingListener) {
        this.uploadingListener = uploadingListener;
    }

    /**
     * A null or empty name, or a missing context, shows the placeholder. Otherwise isDefault is
     * cleared before the download finishes, so the dialog already offers Remove while the image is
     * still loading.
     */
    public void updateCustomWorkoutPicture(@Nullable final String imageName,
            @DrawableRes int placeholderRes, PhotoHandler.BitmapSize size) {
        this.placeholderRes = placeholderRes;
        this.bitmapSize = size;
        if (imageName == null || imageName.isEmpty() || getContext() == null) {
            resetToDefault();
        } else {
            isDefault = false;
            setStatus(Status.Loading);
            photoHandler.downloadImage(imageName);
        }
    }

    public void updateCustomWorkoutPicture(@Nullable final String imageName,
            PhotoHandler.BitmapSize size) {
        updateCustomWorkoutPicture(imageName, R.drawable.icon_custom_workout, size);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns early on a null bitmap, so no Loading status is left waiting for a callback that
     * never arrives.
     */
    public void uploadImage(Bitmap bitmap, Boolean isFromCamera) {
        if (bitmap == null) {
            return;
        }
        setStatus(Status.Loading);
        photoHandler.saveAndUploadImage(bitmap, isFromCamera);
    }

    @Override
    public void imageUploaded(Bitmap bitmap, String imageUrl) {
        if (uploadingListener != null) {
            uploadingListener.uploadingProgressFinished(imageUrl, true);
        }
    }

    @Override
    public void imageUploadingFailed() {
        setStatus(Status.Normal);
        SevenToast.newInstance(getContext()).showGenericErrorToast();

        if (uploadingListener != null) {
            uploadingListener.uploadingProgressFinished(null, false);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (inEditMode) {
            // Centers a band as wide as the view within the canvas. For example, a 200 px canvas
            // and a 148 px view give left 26 and right 174; the band is then shifted by the start
            // and top padding.
            float r = getWidth();
            float left = ((float) canvas.getWidth() - r) / 2;
            float right = left + r;

            arcRect = new RectF(left, 0, right, canvas.getHeight());
            arcRect.offset(getPaddingStart(), getPaddingTop());
            // Angles run clockwise from the 3 o'clock position, so 25° plus a 130° sweep ends at
            // 155°. Without the center this fills a segment across the bottom of the oval.
            canvas.drawArc(arcRect, 25, 130, false, paint);
        }
    }

    public interface PictureListener {
        void onPictureCapture(boolean fromCamera);

        void onPictureRemove();
    }

    public interface UploadingListener {
        void savingFinished(String imageName, boolean success);

        void uploadingProgressFinished(String imageName, boolean success);
    }
}
