/*
 * Shows a custom workout's picture, loading it through a PhotoHandler and falling back to a
 * default drawable when there is no URL or a download fails. The view registers itself as the
 * handler's download and upload listener, so results of updateCustomWorkoutPicture and uploadImage
 * arrive through the callbacks at the end of the class. showPhotoEditDialog offers take photo,
 * gallery and, for a non-default picture, remove. The first two only notify the PictureListener,
 * while remove deletes the saved file and resets the view itself. imageDefault, imageUrl and
 * bitmapSize are shared by these paths and decide which options appear, what gets deleted and at
 * which size downloads are decoded.
 */
package com.zenveria.seven.ui.customview.customworkout;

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
import com.zenveria.seven.legacy.ui.customview.common.SevenImageView;
import com.zenveria.seven.ui.customview.common.SevenToast;
import com.zenveria.seven.ui.dialog.RecyclerSimpleDialog;
import com.zenveria.seven.util.PhotoHandler;
import com.zenveria.seven.util.PictureAssetsManager;

import java.util.ArrayList;

public class CustomWorkoutPhotoView extends SevenImageView implements PhotoHandler.UploadListener, PhotoHandler.DownloadListener {

    private PhotoHandler photoHandler;

    /**
     * True while the default drawable is shown, which hides the remove option. It is set to false
     * as soon as a download starts, before the result is known.
     */
    private boolean imageDefault = true;
    /**
     * Drawable used by resetToDefaultImage. Every updateCustomWorkoutPicture call overwrites it,
     * and the two-argument form sets icon_custom_workout.
     */
    private int defaultImageRes = R.drawable.icon_custom_workout;
    /**
     * Set by imageSaved and cleared on remove, so it holds the last saved picture, not the
     * downloaded URL.
     */
    private String imageUrl = null;

    /**
     * Size passed to getDownloadedImage; it stays null until updateCustomWorkoutPicture sets it,
     * and imageDownloaded then falls back to SMALL.
     */
    private PhotoHandler.BitmapSize bitmapSize;
    private UploadingListener uploadingListener;

    public interface PictureListener{
        void onPictureCapture(boolean takePhoto);
        void onPictureRemove();
    }

    public interface UploadingListener{
        void savingFinished(String finishedImageUrl, boolean success);
        void uploadingProgressFinished(String finishedImageUrl, boolean success);
    }

    private PictureListener pictureListener;
    /**
     * Turns on the filled arc drawn in dispatchDraw; it is set through setInEditMode and reported
     * by isInEditMode.
     */
    private boolean drawBorder;
    private Paint borderPaint;
    private RectF borderRect;

    public CustomWorkoutPhotoView(Context context) {
        this(context, null);
    }

    public CustomWorkoutPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomWorkoutPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        setBorderColor(ContextCompat.getColor(getContext(), R.color.accent));
        setLoadingBorderColor(ContextCompat.getColor(getContext(), R.color.accent));
        photoHandler = new PhotoHandler(getContext(), PhotoHandler.PhotoType.CUSTOM_WORKOUT_IMAGE);
        photoHandler.setDownloadListener(this);
        photoHandler.setUploadListener(this);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setDither(true);
        borderPaint.setStyle(Paint.Style.FILL);
        // setColor also sets alpha from the color value, so the alpha of 230 out of 255 must be
        // applied afterwards to stick, leaving the fill mostly opaque.
        borderPaint.setColor(getResources().getColor(R.color.accent));
        borderPaint.setAlpha(230);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The base drawing runs first so the arc lands on top of the picture.
        super.dispatchDraw(canvas);

        if (drawBorder) {

            float desiredWidth = getWidth();

            // Left edge that centers a rect of the view's width on the canvas. With a 200 px
            // canvas and a 148 px view this is 26, giving a rect from 26 to 174.
            float processedDesiredWidth = (canvas.getWidth() - desiredWidth) / 2;

            float desiredHeight = canvas.getHeight();
            borderRect = new RectF(processedDesiredWidth, 0, processedDesiredWidth + desiredWidth, desiredHeight);

            borderRect.offset(getPaddingStart(), getPaddingTop());

            // Angles run clockwise from the 3 o'clock position, so a 130 degree sweep starting at
            // 25 covers 25 to 155 degrees, along the bottom. With useCenter false and a FILL
            // paint, the area between the arc and its chord is filled, giving a band across the
            // lower edge.
            canvas.drawArc(borderRect, 25, 130, false, borderPaint);
        }

    }

    private void setPhoto(Bitmap bitmap){
        // A null bitmap is ignored, leaving the current image and padding unchanged.
        if (bitmap != null) {
            setApplyLoadedPadding(true);
            setImageBitmap(bitmap);
        }
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns the border flag set by setInEditMode in place of the inherited View result, for any
     * caller of isInEditMode on this view.
     */
    @Override
    public boolean isInEditMode() {
        return drawBorder;
    }

    public boolean isImageDefault() {
        return imageDefault;
    }

    public void setPictureListener(PictureListener listener){
        this.pictureListener = listener;
    }

    public void setUploadingListener(UploadingListener listener) {
        this.uploadingListener = listener;
    }

    public void setInEditMode(boolean editable) {
        drawBorder = editable;
    }

    public void showPhotoEditDialog(){
        final String takePhoto = getContext().getString(R.string.dialog_take_photo);
        final String chooseFromGallery = getContext().getString(R.string.dialog_choose_gallery);
        final String remove = getContext().getString(R.string.remove);

        ArrayList<String> options = new ArrayList<>();
        options.add(takePhoto);
        options.add(chooseFromGallery);

        // Remove is offered only while a picture is shown, so the default icon cannot be removed.
        if (!imageDefault) {
            options.add(remove);
        }

        RecyclerSimpleDialog recyclerSimpleDialog = RecyclerSimpleDialog.newInstance(null, options);

        recyclerSimpleDialog.setOnItemClickedListener(((item, position, tag) -> {
            // Each branch compares tag against the label strings built above. Take photo and
            // gallery only notify the listener, passing true for the camera and false for the
            // gallery.
            if (tag.equals(takePhoto)){
                if (pictureListener != null){
                    pictureListener.onPictureCapture(true);
                }
            }else if (tag.equals(chooseFromGallery)){
                if (pictureListener != null){
                    pictureListener.onPictureCapture(false);
                }
            }else if (tag.equals(remove)){
                // Only a picture saved by this view has a path here, so a picture that was merely
                // downloaded skips the file deletion.
                if (imageUrl != null){
                    PictureAssetsManager.removeCustomWorkoutPicture(getContext(), imageUrl);
                    imageUrl = null;
                }
                // Passing null takes the default branch, which shows icon_custom_workout and sets
                // imageDefault back to true.
                this.updateCustomWorkoutPicture(null, bitmapSize);
                if (pictureListener != null){
                    pictureListener.onPictureRemove();
                }
            }
        }));

        // Showing the dialog needs the context to be an AppCompatActivity for its fragment
        // manager. Any other context throws ClassCastException, and a generic error toast is shown
        // instead.
        try {
            recyclerSimpleDialog.show(((AppCompatActivity)getContext()).getSupportFragmentManager(), "edit_photo");
        } catch (ClassCastException e){
            SevenToast.newInstance(getContext()).showGenericErrorToast();
        }
    }

    public void updateCustomWorkoutPicture(@Nullable String imageUrl, @DrawableRes int defaultImageRes, PhotoHandler.BitmapSize bitmapSize) {
        this.defaultImageRes = defaultImageRes;
        this.bitmapSize = bitmapSize;
        // A null or empty URL, or a missing context, shows the default image without starting a
        // download.
        if (imageUrl == null || imageUrl.isEmpty() || getContext() == null) {
            resetToDefaultImage();
        } else {
            // The picture is marked non-default before the download finishes;
            // imageDownloadingFailed restores the default.
            imageDefault = false;
            setStatus(Status.Loading);
            photoHandler.downloadImage(imageUrl);
        }
    }

    public void updateCustomWorkoutPicture(@Nullable String imageUrl, PhotoHandler.BitmapSize bitmapSize){
        updateCustomWorkoutPicture(imageUrl, R.drawable.icon_custom_workout, bitmapSize);
    }

    public void uploadImage(Bitmap bitmap, Boolean saveExerciseToGallery) {
        // A null bitmap returns before the loading status is set, so the view does not change and
        // it fires no callback.
        if (bitmap == null){
            return;
        }
        setStatus(Status.Loading);
        photoHandler.saveAndUploadImage(bitmap, saveExerciseToGallery);
    }

    @Override
    public void imageUploaded(Bitmap image, String uploadImageUrl) {
        if (uploadingListener != null)
            uploadingListener.uploadingProgressFinished(uploadImageUrl , true);

    }

    @Override
    public void imageUploadingFailed() {
        // Clears the loading state, shows a toast and reports a null path with false.
        setStatus(Status.Normal);
        SevenToast.newInstance(getContext()).showGenericErrorToast();
        if (uploadingListener != null)
            uploadingListener.uploadingProgressFinished(null, false);
    }

    @Override
    public void imageDownloaded(String imageUrl) {
        setStatus(Status.Normal);
        if (bitmapSize == null){
            bitmapSize = PhotoHandler.BitmapSize.SMALL;
        }
        // Decodes the downloaded file at the stored size; setPhoto skips a null result.
        Bitmap photo = photoHandler.getDownloadedImage(imageUrl, bitmapSize);
        setPhoto(photo);
    }

    @Override
    public void imageDownloadingFailed() {
        resetToDefaultImage();
    }

    private void resetToDefaultImage() {
        imageDefault = true;
        setApplyLoadedPadding(false);
        setStatus(Status.Normal);
        setImageResource(defaultImageRes);
    }

    @Override
    public void imageSaved(Bitmap bitmap, String imageUrl) {
        imageDefault = false;
        setStatus(Status.Normal);
        // The previously saved picture is deleted before the new path replaces it, so this view
        // keeps only the latest saved file.
        if (this.imageUrl != null) {
            PictureAssetsManager.removeCustomWorkoutPicture(getContext(), this.imageUrl);
        }
        this.imageUrl = imageUrl;
        setPhoto(bitmap);
        // Reports the new path as saved. Upload completion is reported separately, through
        // imageUploaded or imageUploadingFailed.
        if (uploadingListener != null)
            uploadingListener.savingFinished(imageUrl, true);
    }
}
