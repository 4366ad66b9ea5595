/*
 * Shows profile and custom-workout images stored in S3 buckets in ImageViews through Picasso. For
 * each load, a new background thread builds the image transformation from the current border and
 * shape fields and signs a short-lived URL. It then posts to the main looper, where Picasso loads
 * the URL into the view. The view is held only through a WeakReference while this runs. The image
 * key is used as Picasso's stable key, so caching does not depend on the changing signed URL.
 */
package com.zenveria.seven.ui.viewutils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.amazonaws.services.s3.AmazonS3Client;
import com.zenveria.seven.R;
import com.zenveria.seven.util.AwsUtils;
import com.zenveria.seven.util.CommonUtils;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.Date;

public class RemoteImagesHandler {

    public AmazonS3Client s3Client;
    public Picasso picasso;
    public ImageTransformation.Type transformationType;
    public int borderColor;
    public int borderSize;
    public String profileBucketName;
    public String customWorkoutBucketName;

    public static RemoteImagesHandler newInstance(Context context){
        return new RemoteImagesHandler(context);
    }

    /**
     * The defaults are a circular crop with a 2 dp border in the accent color, converted to pixels
     * once here. The setters below change these for later loads.
     */
    public RemoteImagesHandler(Context context){
        s3Client = AwsUtils.getAwsImageClient(context);
        picasso = Picasso.get();
        profileBucketName = context.getString(R.string.image_bucket_name_profiles);
        customWorkoutBucketName = context.getString(R.string.image_bucket_name_custom_workouts);
        borderColor = ContextCompat.getColor(context, R.color.accent);
        borderSize = CommonUtils.getPxFromDp(context, 2);
        transformationType = ImageTransformation.Type.CIRCULAR;
    }

    /**
     * A null view is ignored. A null image name shows the default avatar at once, with no thread
     * or network access.
     */
    public void setProfileImageToView(final ImageView imageView, String serverImageName){
        if (imageView == null) return;
        if (serverImageName != null) {
            WeakReference<ImageView> weakImageViewRef = new WeakReference<>(imageView);
            loadImageAsync(weakImageViewRef, profileBucketName, serverImageName, R.drawable.friends_avatar_loading, R.drawable.avatar_default_36);

        } else {
            imageView.setImageResource(R.drawable.avatar_default_36);
        }
    }

    /**
     * errorImgRes serves twice: it is shown right away when there is no image name, and by Picasso
     * when the load fails.
     */
    public void setWorkoutImageToView(final ImageView imageView, @Nullable String serverImageName, @DrawableRes int errorImgRes){
        if (imageView == null) return;
        if (serverImageName != null) {
            WeakReference<ImageView> weakImageViewRef = new WeakReference<>(imageView);
            loadImageAsync(weakImageViewRef, customWorkoutBucketName, serverImageName, R.drawable.friends_avatar_loading, errorImgRes);

        } else {
            imageView.setImageResource(errorImgRes);
        }
    }

    /**
     * Starts one new Thread per call. The transformation and URL reflect the fields at the moment
     * the thread runs, not when this method was called.
     */
    public final void loadImageAsync(final WeakReference<ImageView> weakImageView, String bucketName, final String imgKey, final int placeHolderRes, final int imgErrorRes) {
        new Thread() {
            @Override
            public void run() {
                // URL is generated off the main thread, the image is loaded on the main thread
                final ImageTransformation transformation = getTransformation(RemoteImagesHandler.this);
                final String presignedUrl = presignedUrlFor(RemoteImagesHandler.this, bucketName, imgKey);
                // Picasso's into has to be called on the main thread, which is why the load is
                // posted back to the main looper.
                new Handler(Looper.getMainLooper()).post(() -> {
                    loadInto(weakImageView, presignedUrl, transformation, imgKey, placeHolderRes, imgErrorRes);
                });
            }

            private void loadInto(WeakReference weakImageView, String url, ImageTransformation transformation, String stableKey, int placeHolderRes, int imgErrorRes){
                // The view may have been collected while the URL was being signed; in that case
                // the load is dropped.
                if (weakImageView.get() == null) return;
                // Each call signs a different URL because the expiry changes, so stableKey(imgKey)
                // keys Picasso's cache by the image name instead. fit() waits until the view has a
                // measured size.
                getPicasso(RemoteImagesHandler.this).load(url).transform(transformation).stableKey(stableKey).placeholder(placeHolderRes).error(imgErrorRes).fit().centerInside().into((ImageView) weakImageView.get());
            }

        }.start();
    }


    /**
     * Static forwarder called from the anonymous thread; it builds a fresh transformation on every
     * call.
     */
    public static ImageTransformation getTransformation(RemoteImagesHandler x){
        return x.buildTransformation();
    }

    public final ImageTransformation buildTransformation(){
        ImageTransformation transformation = new ImageTransformation();
        transformation.setType(transformationType);
        transformation.setBorderColor(borderColor);
        transformation.setBorderSize(borderSize);
        return transformation;
    }

    public static String presignedUrlFor(RemoteImagesHandler x, String bucketName, String imgKey){
        return x.generatePresignedUrl(bucketName, imgKey);
    }

    // presigned URL expires 30 seconds from now
    public final String generatePresignedUrl(String bucketName, String imageKey){
        // The expiry is counted from when the background thread runs, so Picasso has to fetch
        // within that window. A cache hit on the stable key needs no fetch at all.
        return s3Client.generatePresignedUrl(bucketName, imageKey, new Date(System.currentTimeMillis() + 30000L)).toExternalForm();
    }

    public static Picasso getPicasso(RemoteImagesHandler x){
        return x.picasso;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderSize(int borderSize) {
        this.borderSize = borderSize;
    }

    public void setTransformationType(ImageTransformation.Type transformationType) {
        this.transformationType = transformationType;
    }
}
