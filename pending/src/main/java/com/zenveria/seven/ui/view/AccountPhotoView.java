/*
 * A compound view for the account's profile picture: it inflates a round image button and an edit
 * icon, and sends uploads and downloads through a PhotoHandler for which it is both the upload and
 * the download listener. Tapping either control plays a tap sound and notifies the Listener.
 * uploadImage and updateProfilePicture set the image to Loading, and the PhotoHandler callbacks
 * set it back to Normal and then show the bitmap or a generic error toast. isDefaultPhoto and
 * imageUrl hold the state these paths share: it changes when an upload succeeds or a download
 * starts.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.ui.dialog.EditPhotoItem;
import com.zenveria.seven.util.PhotoHandler;
import com.zenveria.seven.util.PictureAssetsManager;
import com.zenveria.seven.util.ResourceManagerKt;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public class AccountPhotoView extends LinearLayout implements PhotoHandler.UploadListener, PhotoHandler.DownloadListener {

    /**
     * Starts true and is cleared by updateProfilePicture with a non-empty URL and by
     * imageUploaded; nothing here sets it back to true. While it is true the remove option is left
     * out.
     */
    public boolean isDefaultPhoto = true;


    public interface Listener {
        void onEditAvatarClicked();
    }

    public interface UploadingListener {
        void uploadingProgressFinished(String photoUrl, boolean hasSucceeded);
    }

    public interface PictureListener {
        void onPictureRemove();

        void onPictureCapture(boolean isCaptureSuccess);
    }

    public SevenImageView photoButton;
    public ImageView editProfileIcon;
    public PhotoHandler photoHandler;
    /**
     * Name of the last uploaded image; when it is non-null, imageUploaded deletes the stored
     * profile picture before replacing it.
     */
    public String imageUrl = null;
    public Listener listener;
    public UploadingListener uploadingListener;
    public PictureListener pictureListener;


    public AccountPhotoView(Context context) {
        this(context, null);
    }

    public AccountPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Runs from the constructor, so every field below is set before any other method can be
     * called; the accent border colour starts at width 0, and the image starts in Normal status.
     */
    public final void initViews() {
        inflate(getContext(), R.layout.account_photo, this);

        photoButton = findViewById(R.id.friends_photo_button);
        editProfileIcon = findViewById(R.id.edit_profile_icon);

        photoButton.setBorderWidth(0);
        photoButton.setBorderColor(ContextCompat.getColor(getContext(), R.color.accent));
        photoButton.setLoadingBorderColor(ContextCompat.getColor(getContext(), R.color.primary));
        photoButton.setStatus(SevenImageView.Status.Normal);

        photoButton.setOnClickListener(this::onPhotoButtonClick);
        editProfileIcon.setOnClickListener(this::onEditIconClick);

        // Registering this view for both callbacks routes every result to imageDownloaded,
        // imageDownloadingFailed, imageUploaded or imageUploadingFailed.
        photoHandler = new PhotoHandler(getContext(), PhotoHandler.PhotoType.PROFILE_IMAGE);
        photoHandler.setDownloadListener(this);
        photoHandler.setUploadListener(this);
    }

    private void onPhotoButtonClick(View view) {
        SoundManager.getInstance().playTapSound();
        showEditPhotoOptions();
    }

    private void onEditIconClick(View view) {
        SoundManager.getInstance().playTapSound();
        showEditPhotoOptions();
    }

    public final void showEditPhotoOptions() {
        // Camera entry only if the device reports any camera, gallery always, remove only for a
        // non-default photo; for example, a device without a camera showing the default photo gets
        // a list holding just the gallery entry.
        boolean isFeatureCameraValid = getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
        boolean isRemoveImageButtonEnable = !isDefaultPhoto;

        List<EditPhotoItem> EditPhotoItems = new ArrayList<>();

        EditPhotoItem takePhoto = new EditPhotoItem(R.drawable.ic_baseline_photo_camera_24,
                getContext().getString(R.string.dialog_take_photo));
        EditPhotoItem choseFromGallery = new EditPhotoItem(R.drawable.ic_baseline_image_24,
                getContext().getString(R.string.dialog_choose_gallery));

        EditPhotoItem removePhoto = new EditPhotoItem(R.drawable.ic_baseline_delete_24,
                getContext().getString(R.string.remove));

        if (isFeatureCameraValid) {
            EditPhotoItems.add(takePhoto);
        }

        EditPhotoItems.add(choseFromGallery);

        if (isRemoveImageButtonEnable) {
            EditPhotoItems.add(removePhoto);
        }

        // The listener is optional; a ClassCastException thrown from it is turned into a generic
        // error toast instead of propagating.
        try {
            if (listener != null) {
                listener.onEditAvatarClicked();
            }
        } catch (ClassCastException e) {
            SevenToast.newInstance(getContext()).showGenericErrorToast();
        }

    }

    public String setNewSevetar() {
        photoButton.setStatus(SevenImageView.Status.Normal);
        // nextInt's upper bound is exclusive, so the number is 1 to 8; the name is built from that
        // same number for both the drawable shown and the returned value, so the caller gets the
        // name actually displayed.
        int sevetarNum = ThreadLocalRandom.current().nextInt(1, 9);

        photoButton.setImageResource(ResourceManagerKt.resIdByName(getContext(),
                ResourceManagerKt.getSevetarName(sevetarNum), "drawable"));
        return ResourceManagerKt.getSevetarName(sevetarNum);
    }


    public void showSevetar(String sevetarName) {
        photoButton.setStatus(SevenImageView.Status.Normal);

        // The name is resolved to a drawable resource id by name at run time.
        photoButton.setImageResource(ResourceManagerKt.resIdByName(getContext(), sevetarName, "drawable"));
    }


    public void uploadImage(Bitmap image) {
        // A null bitmap is ignored; otherwise the button stays in Loading until imageUploaded or
        // imageUploadingFailed resets it.
        if (image == null) return;
        photoButton.setStatus(SevenImageView.Status.Loading);
        photoHandler.saveAndUploadImage(image, true);
    }

    public void updateProfilePicture(String imageUrl) {
        // An empty or null URL shows the bundled default drawable and leaves isDefaultPhoto and
        // the status as they were.
        if (imageUrl == null || imageUrl.isEmpty() || getContext() == null) {
            photoButton.setImageResource(R.drawable.avatar_default_90);
        } else {
            isDefaultPhoto = false;
            photoButton.setStatus(SevenImageView.Status.Loading);
            photoHandler.downloadImage(imageUrl);
        }
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public void imageDownloaded(String imageName) {
        photoButton.setStatus(SevenImageView.Status.Normal);
        // The bitmap is read back by name at LARGE size; setPhoto skips it if that read returns
        // null.
        setPhoto(photoHandler.getDownloadedImage(imageName, PhotoHandler.BitmapSize.LARGE));
    }

    @Override
    public void imageDownloadingFailed() {
        photoButton.setStatus(SevenImageView.Status.Normal);
        SevenToast.newInstance(getContext()).showGenericErrorToast();
    }

    @Override
    public void imageSaved(Bitmap image, String imageName) {

    }

    @Override
    public void imageUploaded(Bitmap image, String imageName) {
        isDefaultPhoto = false;
        photoButton.setStatus(SevenImageView.Status.Normal);
        // This check must come before imageUrl is overwritten, since it tests whether an earlier
        // upload is on record.
        if (imageUrl != null) PictureAssetsManager.removeProfilePicture(getContext());
        imageUrl = imageName;
        setPhoto(image);
        if (uploadingListener != null) {
            uploadingListener.uploadingProgressFinished(imageName, true);
        }
    }

    @Override
    public void imageUploadingFailed() {
        photoButton.setStatus(SevenImageView.Status.Normal);
        SevenToast.newInstance(getContext()).showGenericErrorToast();
        if (uploadingListener != null) {
            // Failure is reported with a null URL and false.
            uploadingListener.uploadingProgressFinished(null, false);
        }
    }

    @Override
    public boolean isInEditMode() {
        return true;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setUploadingListener(UploadingListener uploadingListener) {
        this.uploadingListener = uploadingListener;
    }

    private void setPhoto(Bitmap photo) {
        // Guards against a null bitmap coming back from the download path.
        if (photoButton != null && photo != null) {
            photoButton.setImageBitmap(photo);
        }
    }

    public void setPhotoStatus(SevenImageView.Status status) {
        photoButton.setStatus(status);
    }

    public void setPictureListener(PictureListener pictureListener) {
        this.pictureListener = pictureListener;
    }


}
