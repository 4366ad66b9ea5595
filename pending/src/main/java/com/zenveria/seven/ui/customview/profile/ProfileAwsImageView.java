/*
 * Shows a circular profile picture that starts with a default drawable, switches to a loading
 * drawable while a remote image downloads, then shows the downloaded bitmap or falls back to the
 * default. The view registers itself as the PhotoHandler's download listener, so loadRemoteImage
 * starts a download and imageDownloaded or imageDownloadingFailed finish it. remoteImageUrl,
 * defaultImageShown and the inherited status are shared between these paths. The callback checks
 * them to drop stale results and to avoid re-showing a request that was already resolved.
 */
package com.zenveria.seven.ui.customview.profile;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.ui.customview.common.SevenImageView;
import com.zenveria.seven.util.PhotoHandler;

public class ProfileAwsImageView extends SevenImageView implements PhotoHandler.DownloadListener {

    public PhotoHandler photoHandler;
    public int defaultImageResId = R.drawable.avatar_default_36;
    public int loadingImageResId = R.drawable.friends_avatar_loading;
    public boolean defaultImageShown;
    /**
     * Most recent URL passed to loadRemoteImage with a non-null value; a null request shows the
     * default image but leaves this value unchanged.
     */
    public String remoteImageUrl;
    public boolean loadingImageEnabled = true;
    public ProfileAwsImageView(Context context) {
        this(context, null);
    }

    public ProfileAwsImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProfileAwsImageView);
            // Styleable indices 0 and 1 hold the default and loading drawables; when an attribute
            // is absent, the same drawables as the field initialisers are used.
            defaultImageResId = typedArray.getResourceId(0, R.drawable.avatar_default_36);
            loadingImageResId = typedArray.getResourceId(1, R.drawable.friends_avatar_loading);
            typedArray.recycle();
        }
        photoHandler = new PhotoHandler(getContext(), PhotoHandler.PhotoType.PROFILE_IMAGE);
        // Without this registration the download callbacks would never reach this view, and it
        // would stay in the Loading status.
        photoHandler.setDownloadListener(this);
        setBorderColor(ContextCompat.getColor(getContext(), R.color.accent));
        setLoadingBorderColor(ContextCompat.getColor(getContext(), R.color.accent));
        showDefaultImage();
    }

    public final void showDefaultImage() {
        setStatus(Status.Normal);
        setImageResource(defaultImageResId);
        defaultImageShown = true;
    }

    public void setDefaultImage(@DrawableRes int drawableResId) {
        defaultImageResId = drawableResId;
    }

    @Override
    public void imageDownloaded(String url) {
        // The bitmap is read before the stale check, at SMALL size. Example: request A, then
        // request B; A's callback arrives with url A, which differs from B, so B is requested
        // again and A's bitmap is never shown.
        Bitmap bitmap = photoHandler.getDownloadedImage(url, PhotoHandler.BitmapSize.SMALL);
        if (url != null && !url.equals(remoteImageUrl)) {
            //We still need the latest image downloaded
            loadRemoteImage(remoteImageUrl);
            return;
        }

        if (status == Status.Normal) {
            // Not waiting for a download anymore, so keep the current image
            return;
        }

        setStatus(Status.Normal);
        // A null bitmap (nothing cached for this URL) falls back to the default image instead of
        // leaving the loading drawable on screen.
        if (bitmap != null) {
            setImageBitmap(bitmap);
            defaultImageShown = false;
        } else {
            showDefaultImage();
        }
    }

    @Override
    public void imageDownloadingFailed() {
        showDefaultImage();
    }

    public void loadRemoteImage(String remoteUrl) {
        // Skips only when the URL is unchanged, a non-default image is showing and the loading
        // image is disabled; with the loading image enabled, the same URL downloads again.
        if (remoteImageUrl != null && remoteImageUrl.equals(remoteUrl) && !defaultImageShown && !loadingImageEnabled)
            return; // Previously set photo does not need updating
        if (remoteUrl != null) {
            remoteImageUrl = remoteUrl;
            if (loadingImageEnabled) setImageResource(loadingImageResId);
            setStatus(Status.Loading);
            photoHandler.downloadImage(remoteUrl);
        } else {
            showDefaultImage();
        }
    }

    /**
     * Marks the image as non-default, so a later loadRemoteImage with the same URL and the loading
     * image disabled returns early.
     */
    public void setDeletedUserImage() {
        setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.avatar_deleteduser));
        setStatus(Status.Normal);
        defaultImageShown = false;
    }

    public void cancelRemoteImageLoading() {

    }

    /**
     * Changes only the drawable; the status and defaultImageShown stay as they were.
     */
    public void showLoadingImage() {
        setImageResource(loadingImageResId);
    }

    public void setShowLoadingImage(boolean showLoadingImage) {
        loadingImageEnabled = showLoadingImage;
    }

    @Override
    public void setOnClickListener(@Nullable final OnClickListener l) {
        // Wraps the listener so the tap sound plays before it runs; a null listener still installs
        // the wrapper, which then does nothing on click.
        super.setOnClickListener(view -> {
            if (l != null) {
                SoundManager.getInstance().playTapSound();
                l.onClick(view);
            }
        });
    }
}
