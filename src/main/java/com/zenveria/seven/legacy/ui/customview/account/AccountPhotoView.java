/*
 * Shows a profile avatar with an edit icon and connects it to a PhotoHandler that downloads and
 * uploads the profile image. updateProfilePicture starts a download, and the download callbacks
 * put the result into the image view. uploadImage saves and uploads a bitmap, and imageUploaded
 * records the new URL and reports to the UploadingListener. Both paths set the Loading status
 * first, and every success and failure callback returns it to Normal. defaultAvatar tracks whether
 * a real photo is in use and decides whether showEditPhotoDialog builds a remove option.
 */
package com.zenveria.seven.legacy.ui.customview.account;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.common.SevenImageView;
import com.zenveria.seven.legacy.ui.customview.common.SevenToast;
import com.zenveria.seven.ui.dialog.EditPhotoItem;
import com.zenveria.seven.util.PhotoHandler;
import com.zenveria.seven.util.PictureAssetsManager;
import com.zenveria.seven.util.ResourceManagerKt;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import unnamed.AccountPhotoClickListener;

public class AccountPhotoView extends LinearLayout implements PhotoHandler.UploadListener,
        PhotoHandler.DownloadListener {

    public static final int DEFAULT_VALUE;
    public final SevenImageView photoButton;
    public final ImageView editIcon;
    /**
     * Holds the URL of the current photo, and stays null until one is set or uploaded.
     * imageUploaded treats a non-null value as the cue to remove the stored profile picture before
     * replacing it.
     */
    public String imageUrl = null;
    public UploadingListener uploadingListener;
    public final PhotoHandler photoHandler;
    /**
     * Stays true until a download starts or an upload succeeds. setNewSevetar and showSevetar do
     * not change it.
     */
    public boolean defaultAvatar = true;
    public Listener listener;
    public PictureListener pictureListener;

    static {
        DEFAULT_VALUE = 0;
    }

    public AccountPhotoView(Context context) {
        this(context, null);
    }

    public AccountPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountPhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflate(getContext(), R.layout.account_photo, this);
        photoButton = findViewById(R.id.friends_photo_button);
        editIcon = findViewById(R.id.edit_profile_icon);
        photoButton.setBorderWidth(0f);
        photoButton.setBorderColor(ContextCompat.getColor(getContext(), R.color.accent));
        photoButton.setLoadingBorderColor(ContextCompat.getColor(getContext(), R.color.primary));
        // The view starts in Normal status, and downloads and uploads switch it to Loading.
        photoButton.setStatus(SevenImageView.Status.Normal);

        // The photo and the edit icon share this listener class and differ only in the byte tag: 0
        // for the photo and 1 for the icon.
        photoButton.setOnClickListener(new AccountPhotoClickListener(this, (byte) 0));
        editIcon.setOnClickListener(new AccountPhotoClickListener(this, (byte) 1));

        photoHandler = new PhotoHandler(getContext(), PhotoHandler.PhotoType.PROFILE_IMAGE);
        // The view registers itself for both callbacks, so handler results arrive in the
        // overridden methods below.
        photoHandler.setDownloadListener(this);
        photoHandler.setUploadListener(this);
    }

    private void setPhoto(Bitmap bitmap) {
        // A null bitmap leaves the current image in place.
        if (photoButton != null && bitmap != null) photoButton.setImageBitmap(bitmap);
    }

    public final void showEditPhotoDialog() {
        PackageManager pm = getContext().getPackageManager();
        boolean hasCameraFeature = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
        boolean hasDefaultAvatar = defaultAvatar;
        List<EditPhotoItem> items = new ArrayList<>();
        EditPhotoItem take = new EditPhotoItem(R.drawable.ic_baseline_photo_camera_24, getContext().getString(R.string.dialog_take_photo));
        EditPhotoItem galleryItem = new EditPhotoItem(R.drawable.ic_baseline_image_24, getContext().getString(R.string.dialog_choose_gallery));
        EditPhotoItem removeItem = new EditPhotoItem(R.drawable.ic_baseline_delete_24, getContext().getString(R.string.remove));
        // The order is camera, which is added only if the device reports any camera, then gallery,
        // which is always added, then remove, which is added only when defaultAvatar is false.
        if (hasCameraFeature) items.add(take);
        items.add(galleryItem);
        if (!hasDefaultAvatar) items.add(removeItem);
        // A ClassCastException thrown by the listener is caught and turned into a generic error
        // toast instead of propagating.
        try {
            if (listener != null) listener.onEditAvatarClicked();
        } catch (ClassCastException e) {
            SevenToast.newInstance(getContext())
                    .showGenericErrorToast();
        }
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public void imageDownloaded(String savedUrl) {
        photoButton.setStatus(SevenImageView.Status.Normal);
        // The saved file is read back at LARGE size. If that read yields null, setPhoto keeps the
        // old image.
        setPhoto(photoHandler.getDownloadedImage(savedUrl, PhotoHandler.BitmapSize.LARGE));
    }

    @Override
    public void imageDownloadingFailed() {
        photoButton.setStatus(SevenImageView.Status.Normal);
        SevenToast.newInstance(getContext())
                .showGenericErrorToast();
    }

    @Override
    public void imageSaved(Bitmap bitmap, String imageUrl) {
        // nothing to do here
    }

    @Override
    public void imageUploaded(Bitmap image, String resultUrl) {
        // This is set on success only, so a later showEditPhotoDialog offers the remove option.
        defaultAvatar = false;
        photoButton.setStatus(SevenImageView.Status.Normal);

        // The earlier profile picture is removed only if an older URL was recorded, so the first
        // upload skips this step.
        if (imageUrl != null) PictureAssetsManager.removeProfilePicture(getContext());
        imageUrl = resultUrl;
        setPhoto(image);
        if (uploadingListener != null) uploadingListener.uploadingProgressFinished(imageUrl, true);
    }

    @Override
    public void imageUploadingFailed() {
        photoButton.setStatus(SevenImageView.Status.Normal);
        SevenToast.newInstance(getContext())
                .showGenericErrorToast();
        // Failure reports a null URL and false, and leaves imageUrl and the shown image unchanged.
        if (uploadingListener != null) uploadingListener.uploadingProgressFinished(null, false);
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

    public String setNewSevetar() {
        photoButton.setStatus(SevenImageView.Status.Normal);

        // The upper bound of nextInt is exclusive, so the number falls between 1 and 8 inclusive.
        int random = ThreadLocalRandom.current().nextInt(1, 8 + 1);
        String sevetarName = ResourceManagerKt.getSevetarName(random);
        // The drawable id is looked up by name within the "drawable" resource type.
        int idImage = ResourceManagerKt.sevetarDrawableByName(sevetarName, "drawable");
        photoButton.setImageResource(idImage);
        // Returns the chosen name rather than the resource id.
        return sevetarName;
    }

    public void setPhotoStatus(SevenImageView.Status status) {
        photoButton.setStatus(status);
    }

    public void setPictureListener(PictureListener pictureListener) {
        this.pictureListener = pictureListener;
    }

    public void setUploadingListener(UploadingListener listener) {
        uploadingListener = listener;
    }

    public void showSevetar(String sevetarName) {
        photoButton.setStatus(SevenImageView.Status.Normal);
        int idImage = ResourceManagerKt.sevetarDrawableByName(sevetarName, "drawable");
        photoButton.setImageResource(idImage);
    }

    public void updateProfilePicture(String url) {
        SevenImageView imageView = photoButton;

        // A null or empty URL, or a missing context, falls back to the empty-avatar drawable and
        // leaves defaultAvatar unchanged.
        if (url != null && !url.isEmpty() && getContext() != null) {
            defaultAvatar = false;
            imageView.setStatus(SevenImageView.Status.Loading);
            // The result arrives in imageDownloaded or imageDownloadingFailed, and both reset the
            // status to Normal.
            photoHandler.downloadImage(url);
        } else {
            imageView.setImageResource(R.drawable.profile_empty_avatar);
        }
    }

    public void uploadImage(Bitmap bitmap) {

        // A null bitmap returns before Loading is set, so the status does not change and no
        // callback follows.
        if (bitmap == null) return;

        photoButton.setStatus(SevenImageView.Status.Loading);

        // The result arrives in imageUploaded or imageUploadingFailed.
        photoHandler.saveAndUploadImage(bitmap, true);
    }


    public interface Listener {
        void onEditAvatarClicked();
    }

    public interface UploadingListener {
        void uploadingProgressFinished(String imageUrl, boolean success);
    }

    public interface PictureListener {
        void onPictureCapture(boolean delete);

        void onPictureRemove();

    }
}
