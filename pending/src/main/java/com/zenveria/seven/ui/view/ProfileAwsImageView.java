/*
 * Shows a profile avatar that is fetched through PhotoHandler, falling back to a default drawable.
 * loadRemoteImage records remoteUrl, shows the loading image if enabled, sets Loading status and
 * starts a download. PhotoHandler then calls imageDownloaded or imageDownloadingFailed on this
 * view. The shared state (remoteUrl, usingDefaultImage and the inherited status) lets late or
 * stale downloads be discarded. Clicks are wrapped so that a tap sound plays before the caller's
 * listener runs.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.util.PhotoHandler;

public class ProfileAwsImageView extends SevenImageView implements PhotoHandler.DownloadListener {

    @DrawableRes
    public int defaultImageRes = R.drawable.avatar_default_36;
    @DrawableRes
    public int loadingImageRes = R.drawable.friends_avatar_loading;
    public boolean usingDefaultImage;
    public boolean loadingImageEnabled = true;

    public String remoteUrl;
    public PhotoHandler photoHandler;

    public ProfileAwsImageView(Context context) {
        this(context, null);
    }

    /**
     * Index 0 and index 1 are positions in the R.styleable.ProfileAwsImageView array. Each falls
     * back to the field's built-in drawable when the attribute is not set. recycle returns the
     * TypedArray after reading.
     */
    public ProfileAwsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray styleAttrs = context.obtainStyledAttributes(attrs, R.styleable.ProfileAwsImageView);
            defaultImageRes = styleAttrs.getResourceId(
                    0,
                    R.drawable.avatar_default_36);
            loadingImageRes = styleAttrs.getResourceId(
                    1,
                    R.drawable.friends_avatar_loading
            );
            styleAttrs.recycle();
        }

        // The handler is created before showDefaultImage, and this view registers itself as its
        // only download listener.
        photoHandler = new PhotoHandler(getContext(), PhotoHandler.PhotoType.PROFILE_IMAGE);
        photoHandler.setDownloadListener(this);

        setBorderColor(ContextCompat.getColor(getContext(), R.color.accent));
        setLoadingBorderColor(ContextCompat.getColor(getContext(), R.color.accent));

        showDefaultImage();
    }

    public void cancelRemoteImageLoading() {
    }

    /**
     * A download for a different URL than the current remoteUrl starts the current one again. For
     * example, if A then B were requested and A finishes first, B is reloaded. Once status is
     * Normal, because a default, deleted or already loaded image is showing, a late result is
     * dropped. Otherwise the bitmap is shown, or the default image if none could be decoded.
     */
    @Override
    public void imageDownloaded(String linkUri) {
        Bitmap bmp = photoHandler.getDownloadedImage(linkUri, PhotoHandler.BitmapSize.SMALL);

        if (linkUri != null && !linkUri.equals(remoteUrl)) {
            // Downloaded image is not the current one, load the current one
            loadRemoteImage(remoteUrl);
        } else if (status == Status.Normal) {
            return;
        } else {
            setStatus(Status.Normal);

            if (bmp != null) {
                setImageBitmap(bmp);
                usingDefaultImage = false;
            } else {
                    showDefaultImage();
            }
        }
    }

    @Override
    public void imageDownloadingFailed() {
        showDefaultImage();
    }

    public final void showDefaultImage() {
        setStatus(Status.Normal);
        setImageResource(defaultImageRes);
        usingDefaultImage = true;
    }

    /**
     * The skip applies only when the URL is unchanged, a real image is shown and the loading image
     * is off. With the loading image on, the same URL is always downloaded again. A null uri
     * clears nothing but switches to the default image.
     */
    public void loadRemoteImage(String uri) {
        if (remoteUrl != null && remoteUrl.equals(uri) && !usingDefaultImage && !loadingImageEnabled) {
            // The same image is already being used, skip
            return;
        }

        if (uri != null) {
            remoteUrl = uri;

            if (loadingImageEnabled) {
                setImageResource(loadingImageRes);
            }

            setStatus(Status.Loading);
            photoHandler.downloadImage(uri);

        } else {
            // Otherwise use default image
            showDefaultImage();
        }
    }

    public void setDefaultImage(int imageResId) {
        defaultImageRes = imageResId;
    }

    /**
     * usingDefaultImage is set to false so a later loadRemoteImage with the same URL can still be
     * skipped.
     */
    public void setDeletedUserImage() {
        setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.avatar_deleteduser));
        setStatus(Status.Normal);
        usingDefaultImage = false;
    }

    public void setShowLoadingImage(boolean mShowLoadingImage) {
        this.loadingImageEnabled = mShowLoadingImage;
    }

    public void showLoadingImage() {
        setImageResource(loadingImageRes);
    }

    /**
     * The sound plays only when a listener exists, so a null listener gives a silent tap.
     */
    public static void dispatchClick(@Nullable OnClickListener listener, View view) {
        if (listener != null) {
            SoundManager.getInstance().playTapSound();
            listener.onClick(view);
        }
    }

    /**
     * The wrapper lambda is never null, so the view always gets a listener, even when null is
     * passed in.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        super.setOnClickListener(view -> ProfileAwsImageView.dispatchClick(listener, view));
    }

}
