/*
 * Shows a profile avatar fetched from a remote URL through a PhotoHandler, falling back to a
 * default drawable when nothing is available. The constructor reads the default and loading
 * drawables from XML attributes, registers this view as the handler's download listener and starts
 * on the default image. loadRemoteImage records the URL, optionally shows the loading drawable,
 * sets Loading status and requests the download. imageDownloaded or imageDownloadingFailed later
 * settle the view back to Normal status with either the bitmap or the default. The remoteUrl,
 * status and usingDefaultImage fields are shared between these paths.
 */
package com.zenveria.seven.legacy.ui.customview.profile;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.common.SevenImageView;
import com.zenveria.seven.util.PhotoHandler;

import unnamed.ClickListenerWrapper;

public class ProfileAwsImageView extends SevenImageView
    implements PhotoHandler.DownloadListener {

  public static final int emptyAvatarRes = R.drawable.profile_empty_avatar;
  public static final int loadingAvatarRes = R.drawable.friends_avatar_loading;

  public final PhotoHandler photoHandler;

  public String remoteUrl;
  public int defaultImage = emptyAvatarRes;
  /**
   * True while the default drawable is shown; loadRemoteImage reads it to decide whether a
   * repeated request for the same URL can be skipped.
   */
  public boolean usingDefaultImage;
  public final int loadingImage;
  public boolean loadingImageEnabled = true;

  public ProfileAwsImageView(final Context context) {
    this(context, null);
  }

  public ProfileAwsImageView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    int loadingImageRes = loadingAvatarRes;
    if (attrs != null) {
      // use default avatars if app hasn't specified anything
      final TypedArray typedArray =
          context.obtainStyledAttributes(attrs, R.styleable.ProfileAwsImageView);
      defaultImage = typedArray
          .getResourceId(R.styleable.ProfileAwsImageView_defaultImage, defaultImage);
      loadingImageRes = typedArray
          .getResourceId(R.styleable.ProfileAwsImageView_loadingImage, loadingImageRes);
      typedArray.recycle();
    }
    // Assigned once, after attribute parsing, because the field is final.
    loadingImage = loadingImageRes;
    photoHandler = new PhotoHandler(getContext(), PhotoHandler.PhotoType.PROFILE_IMAGE);
    photoHandler.setDownloadListener(this);

    setBorderColor(ContextCompat.getColor(getContext(), R.color.accent));
    setLoadingBorderColor(ContextCompat.getColor(getContext(), R.color.accent));

    // Starting in Normal status means a download callback that arrives before any request returns
    // early instead of replacing the default image.
    resetToDefaultImage();
  }

  /**
   * Displays default image.
   */
  public final void resetToDefaultImage() {
    setStatus(Status.Normal);
    setImageResource(defaultImage);
    usingDefaultImage = true;
  }

  @Override public void imageDownloaded(String url) {
    final Bitmap downloadedImage =
        photoHandler.getDownloadedImage(url, PhotoHandler.BitmapSize.SMALL);
    // A result for a URL other than the last requested one is dropped and the current remoteUrl is
    // requested again; a null url skips this check.
    if (url != null && !url.equals(remoteUrl)) {
      // url has changed meanwhile - get the new one
      loadRemoteImage(remoteUrl);
      return;
    }
    // Normal status means no load is pending (for example a reset or setDeletedUserImage ran after
    // the request), so the result is not shown.
    if (status == Status.Normal) {
      // Image loading was not requested - just return
      return;
    }

    setStatus(Status.Normal);
    if (downloadedImage != null) {
      setImageBitmap(downloadedImage);
      usingDefaultImage = false;
    } else {
      // A finished download that yields no SMALL bitmap still ends on the default image.
      resetToDefaultImage();
    }
  }

  @Override public void imageDownloadingFailed() {
    resetToDefaultImage();
  }

  /**
   * Downloads image from remote URL.
   *
   * @param remoteUrl url of the remote image
   */
  public void loadRemoteImage(final String remoteUrl) {
    // check if user's photo hasn't been changed
    if (this.remoteUrl != null && this.remoteUrl.equals(remoteUrl) && !usingDefaultImage
        && !loadingImageEnabled) {
      // Skips only when the same URL already shows a downloaded image and loading placeholders are
      // off; with placeholders on, the same URL is fetched again.
      return;
    }
    if (remoteUrl != null) {
      this.remoteUrl = remoteUrl;

      if (loadingImageEnabled) {
        setImageResource(loadingImage);
      }

      setStatus(Status.Loading);
      photoHandler.downloadImage(remoteUrl);
    } else {
      // A null URL shows the default image and leaves the stored remoteUrl unchanged.
      resetToDefaultImage();
    }
  }

  public void setDefaultImage(final int drawableResId) {
    // Only later resets use the new value; the image currently shown is not changed.
    this.defaultImage = drawableResId;
  }

  public void setDeletedUserImage() {
    setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.profile_empty_avatar));
    setStatus(SevenImageView.Status.Normal);
    // Marked as not default, so a later loadRemoteImage of the unchanged URL with placeholders off
    // returns without downloading.
    usingDefaultImage = false;
  }

  @Override public void setOnClickListener(final View.OnClickListener l) {
    // Every listener is registered wrapped in ClickListenerWrapper rather than directly.
    super.setOnClickListener(new ClickListenerWrapper(l, (byte) 1));
  }

  public void setShowLoadingImage(final boolean show) {
    this.loadingImageEnabled = show;
  }

  public void showLoadingImage() {
    setImageResource(loadingImage);
  }
}
