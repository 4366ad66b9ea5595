/*
 * Shows the user's profile picture and drives its download and upload through a PhotoHandler,
 * registering this view as both the download and the upload listener. updateProfilePicture starts
 * a download and uploadImage starts a save and upload; each sets the loading status first. The
 * matching callbacks set the status back to normal and either show the bitmap or show an error
 * toast, and upload results also go to the UploadingListener. Taps on the photo or on the edit
 * icon take the same path, ending in Listener.onEditAvatarClicked. isDefaultPhoto and imageUrl are
 * state shared by these paths.
 */
package com.zenveria.seven.ui.customview.account;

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
import com.zenveria.seven.ui.customview.common.SevenImageView;
import com.zenveria.seven.ui.customview.common.SevenToast;
import com.zenveria.seven.ui.dialog.EditPhotoItem;
import com.zenveria.seven.util.PhotoHandler;
import com.zenveria.seven.util.PictureAssetsManager;
import com.zenveria.seven.util.ResourceManagerKt;

import j$.util.concurrent.ThreadLocalRandom;

import java.util.ArrayList;

public class AccountPhotoView extends LinearLayout implements PhotoHandler.UploadListener, PhotoHandler.DownloadListener{

    public PhotoHandler photoHandler;

    public SevenImageView photoButton;

    public ImageView editProfileIcon;

    /**
     * Starts true. It becomes false once a URL download starts or an upload succeeds, and it
     * decides whether the remove option is built.
     */
    public boolean isDefaultPhoto = true;

    public UploadingListener uploadingListener;
    /**
     * Set through setImageUrl or by a successful upload. If it is non-null when an upload
     * finishes, the stored profile picture is removed before the new URI replaces it.
     */
    public String imageUrl = null;

    public interface UploadingListener {
        void uploadingProgressFinished(String savedFilePath, boolean isSuccess);
    }
    public PictureListener pictureListener;


    public interface PictureListener {
        void onPictureCapture(boolean isCaptureOrGallery);
        void onPictureRemove();
    }

    public interface Listener {
        void onEditAvatarClicked();
    }

    public Listener listener;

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
     * A null bitmap is ignored, so a failed decode leaves the previous image on screen.
     */
    private void setPhoto(Bitmap bitmap) {
        if (photoButton != null && bitmap != null) {
            photoButton.setImageBitmap(bitmap);
        }
    }

    public final void initViews() {
        View.inflate(getContext(), R.layout.account_photo, this);

        photoButton = findViewById(R.id.friends_photo_button);
        editProfileIcon = findViewById(R.id.edit_profile_icon);

        photoButton.setBorderWidth(0);
        photoButton.setBorderColor(ContextCompat.getColor(getContext(), R.color.accent));
        photoButton.setLoadingBorderColor(ContextCompat.getColor(getContext(), R.color.primary));
        photoButton.setStatus(SevenImageView.Status.Normal);

        // Both tap targets play the tap sound and then open the same options.
        photoButton.setOnClickListener(this::onPhotoClicked);
        editProfileIcon.setOnClickListener(this::onEditIconClicked);

        // The handler's listeners are registered here so that download and upload results come
        // back to this view's callbacks.
        photoHandler = new PhotoHandler(getContext(), PhotoHandler.PhotoType.PROFILE_IMAGE);
        photoHandler.setDownloadListener(this);
        photoHandler.setUploadListener(this);
    }

    public final void onPhotoClicked(View view) {
        SoundManager.getInstance().playTapSound();
        showEditPhotoOptions();
    }

    public final void onEditIconClicked(View view) {
        SoundManager.getInstance().playTapSound();
        showEditPhotoOptions();
    }

    public final void showEditPhotoOptions() {
        // FEATURE_CAMERA_ANY counts both front and back cameras, so the camera option appears when
        // the device has either one.
        boolean hasCamera = getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
        boolean hasProfilePicture = !isDefaultPhoto;

        ArrayList<EditPhotoItem> items = new ArrayList<>();

        EditPhotoItem itemCamera = new EditPhotoItem(R.drawable.ic_baseline_photo_camera_24,
                getContext().getString(R.string.dialog_take_photo)
        );
        EditPhotoItem itemGallery = new EditPhotoItem(R.drawable.ic_baseline_image_24,
                getContext().getString(R.string.dialog_choose_gallery)
        );
        EditPhotoItem itemRemove = new EditPhotoItem(R.drawable.ic_baseline_delete_24,
                getContext().getString(R.string.remove)
        );

        // The gallery option is always added. The camera option needs a camera, and the remove
        // option needs a non-default photo.
        if (hasCamera) items.add(itemCamera);
        items.add(itemGallery);
        if (hasProfilePicture) items.add(itemRemove);


        // A ClassCastException thrown by the listener is shown to the user as the generic error
        // toast instead of being passed up to the caller.
        try {
            if (listener != null) {
                listener.onEditAvatarClicked();
            }
        } catch (ClassCastException ex) {
            SevenToast.newInstance(getContext()).showGenericErrorToast();
        }
    }

    public String getImageUrl() {
        return imageUrl;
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

    /**
     * nextInt(1, 9) excludes its upper bound, so the index is between 1 and 8. For example, 5
     * selects the drawable named by getSevetarName(5), and that same name is returned so the
     * caller can store it.
     */
    public String setNewSevetar() {
        photoButton.setStatus(SevenImageView.Status.Normal);
        int currentAvatar = ThreadLocalRandom.current().nextInt(1, 9);
        photoButton.setImageResource(ResourceManagerKt.sevetarDrawableByName(ResourceManagerKt.getSevetarName(currentAvatar), "drawable"));
        return ResourceManagerKt.getSevetarName(currentAvatar);
    }

    public void setPhotoStatus(SevenImageView.Status status) {
        photoButton.setStatus(status);
    }

    public void setPictureListener(PictureListener pictureListener) {
        this.pictureListener = pictureListener;
    }

    public void setUploadingListener(UploadingListener uploadingListener) {
        this.uploadingListener = uploadingListener;
    }

    public void showSevetar(String sevetarName) {
        photoButton.setStatus(SevenImageView.Status.Normal);
        photoButton.setImageResource(ResourceManagerKt.sevetarDrawableByName(sevetarName, "drawable"));
    }

    /**
     * For a null or empty URL, or a missing context, the default drawable is shown and
     * isDefaultPhoto is left unchanged. Otherwise the photo counts as non-default as soon as the
     * download starts, before it has finished.
     */
    public void updateProfilePicture(String imageUrl) {
        if (imageUrl == null || imageUrl.isEmpty() || getContext() == null) {
            photoButton.setImageResource(R.drawable.avatar_default_90);
        } else {
            isDefaultPhoto = false;
            photoButton.setStatus(SevenImageView.Status.Loading);
            photoHandler.downloadImage(imageUrl);
        }
    }

    /**
     * The parameter is a Bitmap despite its name, and null is ignored without changing the status.
     */
    public void uploadImage(Bitmap absolutePicturePath) {
        if (absolutePicturePath == null) return;
        photoButton.setStatus(SevenImageView.Status.Loading);
        photoHandler.saveAndUploadImage(absolutePicturePath, true);
    }

    /*Photo handler callback*/
    @Override
    public void imageDownloaded(String uri) {
        // The status is reset before the bitmap is set, so the loading state ends even when the
        // large bitmap comes back null.
        photoButton.setStatus(SevenImageView.Status.Normal);
        setPhoto(photoHandler.getDownloadedImage(uri, PhotoHandler.BitmapSize.LARGE));
    }

    @Override
    public void imageDownloadingFailed() {
        // On failure the previous image stays on screen, and only the status and a toast change.
        photoButton.setStatus(SevenImageView.Status.Normal);
        SevenToast.newInstance(getContext()).showGenericErrorToast();
    }

    @Override
    public void imageSaved(Bitmap bitmap, String uri) {

    }

    @Override
    public void imageUploaded(Bitmap bitmap, String uri) {
        // The removal check runs before imageUrl is overwritten, so it looks at the URL held
        // before this upload.
        isDefaultPhoto = false;
        photoButton.setStatus(SevenImageView.Status.Normal);
        // Does user has other picture remove it otherwise just upload new one
        if (imageUrl != null) PictureAssetsManager.removeProfilePicture(getContext());
        imageUrl = uri;
        setPhoto(bitmap);

        if (uploadingListener != null) {
            uploadingListener.uploadingProgressFinished(uri, true);
        }
    }

    @Override
    public void imageUploadingFailed() {
        // Listeners get a null path and false, so they can tell a failure apart from a saved file.
        photoButton.setStatus(SevenImageView.Status.Normal);
        SevenToast.newInstance(getContext()).showGenericErrorToast();

        if (uploadingListener != null) {
            uploadingListener.uploadingProgressFinished(null, false);
        }
    }
}
