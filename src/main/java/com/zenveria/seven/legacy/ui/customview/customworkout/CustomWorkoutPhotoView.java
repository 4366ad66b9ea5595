/*
 * Shows a custom workout picture in a round image view and loads, saves and uploads it through a
 * PhotoHandler it registers itself with. updateCustomWorkoutPicture either shows a placeholder
 * resource or sets the Loading status and starts a download, whose result arrives in
 * imageDownloaded or imageDownloadingFailed. uploadImage starts a save and upload, answered by
 * imageSaved, imageUploaded or imageUploadingFailed, which pass results to the UploadingListener.
 * showPhotoEditDialog offers take-photo, gallery and, for a real image, remove, and reports the
 * choice to the PictureListener. In edit mode dispatchDraw paints an accent segment over the lower
 * part.
 */
package com.zenveria.seven.legacy.ui.customview.customworkout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.common.SevenImageView;
import com.zenveria.seven.legacy.ui.customview.common.SevenToast;
import com.zenveria.seven.ui.dialog.RecyclerSimpleDialog;
import com.zenveria.seven.util.PhotoHandler;
import com.zenveria.seven.util.PictureAssetsManager;

import java.util.ArrayList;

public class CustomWorkoutPhotoView extends SevenImageView implements
        PhotoHandler.UploadListener,
        PhotoHandler.DownloadListener {

    public static final int DEFAULT_IMAGE_RES = R.drawable.icon_custom_workout;

    public interface PictureListener {
        void onPictureCapture(boolean allowAvatar);

        void onPictureRemove();
    }

    public interface UploadingListener {
        void uploadingProgressFinished(String imageUrl, boolean success);

        void savingFinished(String imageUrl, boolean success);
    }

    public final PhotoHandler photoHandler;

    /**
     * Also returned by the overridden isInEditMode, which in View reports layout-tool preview, so
     * code calling that method sees this flag instead.
     */
    public boolean inEditMode;

    public PictureListener pictureListener;
    public UploadingListener uploadingListener;

    public final Paint arcPaint;

    public RectF arcRect;

    //Real image downloaded or some placeholder presented
    public boolean imageDefault = true;

    /**
     * Null until updateCustomWorkoutPicture sets it; imageDownloaded falls back to SMALL while it
     * is still null.
     */
    public PhotoHandler.BitmapSize bitmapSize;

    public int errorImageRes = DEFAULT_IMAGE_RES;

    /**
     * Only imageSaved assigns this, to the saved path; the url passed to
     * updateCustomWorkoutPicture is a parameter and does not change it.
     */
    public String imageUrl = null;

    public CustomWorkoutPhotoView(Context context) {
        this(context, null);
    }

    public CustomWorkoutPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomWorkoutPhotoView(Context mContext, AttributeSet attrs, int defStyle) {
        super(mContext, attrs, defStyle);

        this.setBorderColor(ContextCompat.getColor(getContext(), R.color.accent));
        this.setLoadingBorderColor(ContextCompat.getColor(getContext(), R.color.accent));

        photoHandler = new PhotoHandler(getContext(), PhotoHandler.PhotoType.CUSTOM_WORKOUT_IMAGE);
        photoHandler.setDownloadListener(this);
        photoHandler.setUploadListener(this);

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setDither(true);
        arcPaint.setStyle(Paint.Style.FILL);
        arcPaint.setColor(getResources().getColor(R.color.accent));
        // 230 of 255 leaves the arc slightly see-through over the image.
        arcPaint.setAlpha(230);
    }

    private void setPhoto(Bitmap bitmap) {
        // A null bitmap is ignored, leaving the previous image while the status set by the caller
        // stays.
        if (bitmap != null) {
            setApplyLoadedPadding(true);
            this.setImageBitmap(bitmap);
        }
    }

    public void setInEditMode(boolean inEditMode) {
        this.inEditMode = inEditMode;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (inEditMode) {
            float height = canvas.getHeight();
            float width = getWidth();

            // Centres the arc when the canvas is wider than the view: canvas 200 and view 160 give
            // a gap of 20; equal widths give 0.
            float leftGap = (canvas.getWidth() - width) / 2;

            arcRect = new RectF(leftGap, 0, width + leftGap, height);
            arcRect.offset(getPaddingStart(), getPaddingTop());

            // Angles run clockwise from the right, so 25 to 155 degrees spans the bottom; with
            // FILL and useCenter false the arc and its chord form a filled segment.
            canvas.drawArc(arcRect, 25, 130, false, arcPaint);
        }
    }

    /**
     * Gets image URL
     *
     * @return the image URL as a String
     */
    public String getImageUrl() {
        return this.imageUrl;
    }

    @Override
    public void imageDownloaded(String imageUrl) {
        setStatus(Status.Normal);
        if (bitmapSize == null) {
            bitmapSize = PhotoHandler.BitmapSize.SMALL;
        }
        // imageDefault was already set false by updateCustomWorkoutPicture before the download
        // started.
        setPhoto(photoHandler.getDownloadedImage(imageUrl, bitmapSize));
    }

    @Override
    public void imageDownloadingFailed() {
        imageDefault = true;
        setApplyLoadedPadding(false);

        setStatus(Status.Normal);
        this.setImageResource(errorImageRes);
    }


    @Override
    public void imageSaved(Bitmap savedBitmap, String path) {
        imageDefault = false;
        setStatus(Status.Normal);
        // The previous picture is removed before imageUrl is overwritten, since its path is lost
        // afterwards; on the first save imageUrl is null and nothing is removed.
        if (imageUrl != null) {
            PictureAssetsManager.removeCustomWorkoutPicture(getContext(), imageUrl);
        }
        imageUrl = path;
        setPhoto(savedBitmap);

        if (uploadingListener != null) {
            uploadingListener.savingFinished(path, true);
        }
    }

    @Override
    public void imageUploaded(Bitmap bitmap, String path) {
        if (uploadingListener != null) {
            // Upload finished
            uploadingListener.uploadingProgressFinished(path, true);
        }
    }

    public boolean isImageDefault() {
        return imageDefault;
    }

    @Override
    public boolean isInEditMode() {
        return inEditMode;
    }

    @Override
    public void imageUploadingFailed() {
        setStatus(Status.Normal);

        SevenToast.newInstance(getContext()).showGenericErrorToast();
        if (uploadingListener != null) {
            // Upload finished
            uploadingListener.uploadingProgressFinished(null, false);
        }
    }

    public void setPictureListener(PictureListener pictureListener) {
        this.pictureListener = pictureListener;
    }

    public void setUploadingListener(UploadingListener uploadingListener) {
        this.uploadingListener = uploadingListener;
    }

    public void showPhotoEditDialog() {
        final String dialogTakePhoto = getContext().getString(R.string.dialog_take_photo);
        final String dialogChooseGallery = getContext().getString(R.string.dialog_choose_gallery);
        final String removePhoto = getContext().getString(R.string.remove);

        ArrayList<String> options = new ArrayList<>();
        options.add(dialogTakePhoto);
        options.add(dialogChooseGallery);

        // Remove is offered only for a real image, so the list has two or three entries.
        if (!imageDefault) {
            options.add(removePhoto);
        }

        RecyclerSimpleDialog fragmentDialog = RecyclerSimpleDialog.newInstance(null, options);

        fragmentDialog.setOnItemClickedListener((view, position, action) -> {
            if (pictureListener == null) {
                return;
            }
            // The choice is matched by its displayed label, not its position, so labels sharing
            // the same text resolve to the first matching branch.
            String pressed = action.toString();
            if (pressed.equals(dialogTakePhoto))
                pictureListener.onPictureCapture(true);
            else if (pressed.equals(dialogChooseGallery))
                pictureListener.onPictureCapture(false);
            else if (pressed.equals(removePhoto))
                pictureListener.onPictureRemove();
        });
        try {
            // The dialog needs an AppCompatActivity's fragment manager; if the context is not one,
            // the cast throws and a generic error toast is shown instead.
            fragmentDialog.show(((AppCompatActivity) CustomWorkoutPhotoView.this.getContext()).getSupportFragmentManager(), "edit_photo");
        } catch (ClassCastException e) {
            SevenToast.newInstance(getContext()).showGenericErrorToast();
        }
    }

    /**
     * Get the picture corresponding to the passed imageUrl.
     * If imageUrl is not provided, show default image
     *
     * @param imageUrl the image URL
     */
    public void updateCustomWorkoutPicture(String imageUrl, int errorImageRes, PhotoHandler.BitmapSize bitmapSize) {
        // Stored before branching so the failure callback later shows this resource and
        // imageDownloaded uses this size.
        this.errorImageRes = errorImageRes;
        this.bitmapSize = bitmapSize;
        // A null or empty url, or no context, shows the placeholder at once without a download.
        if ((imageUrl == null) || (imageUrl.isEmpty()) || (this.getContext() == null)) {
            imageDefault = true;
            setApplyLoadedPadding(false);
            setStatus(Status.Normal);
            this.setImageResource(this.errorImageRes);
        } else {
            // Marked non-default as soon as the download starts; imageDownloadingFailed sets it
            // back to true.
            imageDefault = false;
            setStatus(Status.Loading);
            photoHandler.downloadImage(imageUrl);
        }
    }

    public void updateCustomWorkoutPicture(String imageUrl, PhotoHandler.BitmapSize bitmapSize) {
        updateCustomWorkoutPicture(imageUrl, DEFAULT_IMAGE_RES, bitmapSize);
    }

    public void uploadImage(final Bitmap image, Boolean isPublic) {
        // A null bitmap does nothing: no Loading status and no callbacks.
        if (image == null)
            return;

        setStatus(Status.Loading);
        photoHandler.saveAndUploadImage(image, isPublic);
    }
}
