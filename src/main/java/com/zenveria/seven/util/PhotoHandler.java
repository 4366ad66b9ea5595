/*
 * Loads, caches, saves and uploads images of one PhotoType, linking local picture files, the
 * shared BitmapCache and S3 transfers in AwsUtils. downloadImage answers at once for keys
 * containing "sevetar_" or already cached in the LARGE size; otherwise it starts a thread running
 * loadImage, which either decodes a local file into both LARGE and SMALL cache entries or starts
 * an S3 download whose result comes back through the ImageTransferCallback methods. Results reach
 * the DownloadListener either directly or posted to the main looper, so a download listener must
 * be set before downloads start. The Context is held weakly and each entry point reads it through
 * contextRef.
 */
package com.zenveria.seven.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.res.ResourcesCompat;

import com.amazonaws.services.s3.AmazonS3Client;
import com.zenveria.seven.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.UUID;

public class PhotoHandler implements AwsUtils.ImageTransferCallback {

    /**
     * Shared singleton cache taken in the constructor; it is read from background threads, and its
     * downloading flags coordinate concurrent loads of the same key.
     */
    public volatile BitmapCache bitmapCache;
    /**
     * Held weakly so this handler does not keep the Context alive; downloadImage and
     * getDownloadedImage return early once it has been cleared.
     */
    public WeakReference<Context> contextRef;
    public DownloadListener downloadListener;
    public UploadListener uploadListener;

    /**
     * Selects which PictureAssetsManager folder and which AwsUtils transfer method loadImage and
     * saveAndUploadImage use.
     */
    public enum PhotoType {
        PROFILE_IMAGE,
        CUSTOM_WORKOUT_IMAGE,
        BLOG_POST_IMAGE
    }

    /**
     * Target edge in pixels used when decoding; every decoded image is cached once per size under
     * the same key.
     */
    public enum BitmapSize {
        LARGE(512),
        SMALL(128);

        private int size;

        BitmapSize(int size){
            this.size = size;
        }

        public static int getPixels(BitmapSize bs){
            return bs.size;
        }
    }

    public PhotoType photoType;

    public PhotoHandler(Context context, PhotoType photoType){
        this.contextRef = new WeakReference<>(context);
        bitmapCache = BitmapCache.getInstance();
        this.photoType = photoType;
    }

    /**
     * Returns the largest power of two that keeps both halved dimensions at least the requested
     * size; options must come from a bounds-only decode. Example: 2000x1500 with 512 requested
     * gives halves 1000x750, the loop doubles to 2 and stops because 1000/2 is below 512, so the
     * image decodes at 1000x750.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight){
        final int height = options.outHeight;
        final int width = options.outWidth;

        int inSampleSize = 1;

        if(height > reqHeight || width > reqWidth){
            final int halfHeight = height/2;
            final int halfWidth = width/2;

            while((halfHeight/inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth){
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Cuts a centred square whose side is the shorter edge, then scales it to customLimit only
     * when the square is larger; a limit of zero or less skips scaling. Example: 800x600 gives
     * cropW 100 and cropH 0 (the negative -100 is clamped), a 600x600 square, and with limit 400 a
     * 400x400 result.
     */
    public static Bitmap cropToSquareWithDimensionLimit(Bitmap bitmap, int customLimit) {
        if(bitmap == null){
            return null;
        }

        int width  = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newWidth = (height > width) ? width : height;
        // Reduces to width when the image is taller, and to height otherwise.
        int newHeight = (height > width)? height - ( height - width) : height;
        int cropW = (width - height) / 2;
        cropW = (cropW < 0)? 0: cropW;
        int cropH = (height - width) / 2;
        cropH = (cropH < 0)? 0: cropH;
        Bitmap cropImg = Bitmap.createBitmap(bitmap, cropW, cropH, newWidth, newHeight);
        if (customLimit > 0 && newWidth > customLimit && newHeight > customLimit) {
            cropImg = Bitmap.createScaledBitmap(cropImg, customLimit, customLimit, false);

        }

        return cropImg;
    }

    /**
     * Decodes in two passes, so the result can stay up to twice the requested size because the
     * sample size is a power of two, and is null if the file cannot be decoded.
     */
    public static Bitmap decodeSampledBitmapFromFile(File file, BitmapSize size) throws IOException {
        int reqWidth = BitmapSize.getPixels(size);
        int reqHeight = BitmapSize.getPixels(size);

        InputStream is = new FileInputStream(file);

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass fills outWidth and outHeight without allocating pixels; the stream is
        // then used up, so the second pass opens the file again.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, options);

        is.close();

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;

        InputStream is2 = new FileInputStream(file);
        Bitmap bitmap = BitmapFactory.decodeStream(is2, null, options);

        is2.close();

        return bitmap;
    }

    /**
     * check if this image is downloaded & cached, if not, download it
     *
     * @param imageKey image key to download
     */
    public void downloadImage(final String imageKey) {

        if (imageKey == null) {
            return;
        }

        //if there's no context, our code shouldn't be running
        if (contextRef.get() == null) {
            return;
        }

        // Default avatars are bundled drawables, not files, so they are reported ready at once and
        // built later by getDownloadedImage.
        if (imageKey.contains("sevetar_")) {
            downloadListener.imageDownloaded(imageKey);
            return;
        }

        //if we already have the image in memory, just send it to the listener
        if (bitmapCache.getBitmapFromMemoryCache(imageKey, BitmapSize.LARGE) != null) {
            downloadListener.imageDownloaded(imageKey);
        } else {
            // Runs on a new thread because loadImage may read and decode files or start a network
            // transfer.
            Thread t = new Thread(() -> loadImage(imageKey));
            t.start();
        }
    }

    /**
     * converts a drawable to a bitmap, used for profile photos drawn in local assets
     * @param drawable drawable to convert
     * @param width width in pixels
     * @param height height in pixels
     * @return bitmap drawable
     */
    public final Bitmap drawableToBitmap(Drawable drawable, Integer width, Integer height) {
        // The drawable is stretched to fill the whole width by height bitmap.
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        drawable.setBounds(0,0, width, height);
        drawable.draw(canvas);
        return bmp;
    }

    /**
     * Post notification of the error; must be run on the UI thread
     */
    public final void postDownloadFailure() {
        // Handler on the main looper moves the listener call onto the UI thread from the loadImage
        // thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(this::notifyDownloadFailed);
    }

    public final void postDownloaded(final String imageKey) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> notifyDownloaded(imageKey));
    }

    /**
     * Returns null when the key is null, the Context is gone, a default-avatar resource is
     * missing, or the image is not yet in the memory cache; it never starts a download.
     */
    public Bitmap getDownloadedImage(final String imageKey, final BitmapSize bitmapSize) {
        if (imageKey == null || contextRef.get() == null) {
            return null;
        }
        // we store the default profile pics as drawables so handle differently than the user
        // custom pics
        if (imageKey.contains("sevetar_")) {
            Drawable d;
            try {
                // The ".jpg" suffix is stripped to form the drawable name; an unknown name yields
                // id 0, for which getDrawable throws the caught NotFoundException.
                int resourceId = contextRef.get().getResources().getIdentifier(
                        imageKey.replace(".jpg",""),
                        "drawable",
                        contextRef.get().getPackageName());
                d = ResourcesCompat.getDrawable(contextRef.get().getResources(), resourceId, null);
            } catch (Resources.NotFoundException e) {
                Log.e("Resources.NotFoundException", "exceptions" + e);
                return null;
            }
            return drawableToBitmap(d, BitmapSize.getPixels(bitmapSize), BitmapSize.getPixels(bitmapSize));

        } else
            return bitmapCache.getBitmapFromMemoryCache(imageKey, bitmapSize);
    }

    /**
     * Decodes the whole saved file without sampling and hands it to imageSaved with the file name
     * as key; a read failure is reported as an upload failure.
     */
    public final void deliverSavedImage(File image) {
        try {
            if (uploadListener != null) {
                FileInputStream fis = new FileInputStream(image);
                Bitmap bm = BitmapFactory.decodeStream(fis);
                fis.close();

                uploadListener.imageSaved(bm, image.getName());
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (uploadListener != null) uploadListener.imageUploadingFailed();
        }
    }

    /**
     * actually decode the image & send it to the listener
     *
     * @param imageKey image key to download
     */
    public final void loadImage(String imageKey) {

        // Another load of this key is in flight, so the listener is told with a null key and the
        // request is retried after a second through scheduleRetry.
        if (bitmapCache.isDownloading(imageKey)) {
            postDownloaded(null);
            scheduleRetry(imageKey);
            return;
        }

        File localImage;

        if (photoType == PhotoType.CUSTOM_WORKOUT_IMAGE) {
            localImage = PictureAssetsManager.getCustomWorkoutPicture(contextRef.get(), imageKey);
        } else {
            localImage = PictureAssetsManager.getProfilePicture(contextRef.get(), imageKey);
        }

        // Not on disk: flagging the key as downloading sends concurrent loads down the retry path
        // until imageDownloadingDone or imageDownloadingFailed clears it.
        if (localImage == null) {
            if (!bitmapCache.isDownloading(imageKey))
                bitmapCache.setDownloading(imageKey, true);

            AmazonS3Client client = AwsUtils.getAwsImageClient(contextRef.get());
            if (photoType == PhotoType.CUSTOM_WORKOUT_IMAGE) {
                AwsUtils.downloadCustomWorkoutImageFromS3(client, contextRef.get(), imageKey, this);
            } else if (photoType == PhotoType.PROFILE_IMAGE) {
                AwsUtils.downloadProfileImageFromS3(client, contextRef.get(), imageKey, this);
            }
        } else {
            try {
                // Entries are keyed by the file name, which downloadImage later looks up as
                // imageKey.
                bitmapCache.addBitmapToMemoryCacheOrUpdate(localImage.getName(), decodeSampledBitmapFromFile(localImage, BitmapSize.LARGE), BitmapSize.LARGE);
                bitmapCache.addBitmapToMemoryCacheOrUpdate(localImage.getName(), decodeSampledBitmapFromFile(localImage, BitmapSize.SMALL), BitmapSize.SMALL);

                postDownloaded(imageKey);
            } catch (OutOfMemoryError | IOException e) {
                e.printStackTrace();
                postDownloadFailure();
            }
        }
    }

    /**
     * Clears the downloading flag before decoding, so a decode failure still leaves the key free
     * for a new attempt; the listener receives the file name as the key.
     */
    @Override
    public void imageDownloadingDone(File image) {
        try {
            retryCount = 0;
            bitmapCache.setDownloading(image.getName(), false);
            bitmapCache.addBitmapToMemoryCacheOrUpdate(image.getName(), decodeSampledBitmapFromFile(image, BitmapSize.LARGE), BitmapSize.LARGE);
            bitmapCache.addBitmapToMemoryCacheOrUpdate(image.getName(), decodeSampledBitmapFromFile(image, BitmapSize.SMALL), BitmapSize.SMALL);

            if (downloadListener != null) downloadListener.imageDownloaded(image.getName());
        } catch (Exception e) {
            e.printStackTrace();
            if (downloadListener != null) downloadListener.imageDownloadingFailed();
        }
    }

    @Override
    public void imageDownloadingFailed(String imageKey) {
        // Resetting the counter lets later retries start again from zero.
        retryCount = 0;
        bitmapCache.setDownloading(imageKey, false);
        if (downloadListener != null) downloadListener.imageDownloadingFailed();
    }

    /**
     * Same decoding as deliverSavedImage, but reports the bitmap through imageUploaded.
     */
    @Override
    public void imageUploadingDone(File image) {
        try {
            if (uploadListener != null) {
                FileInputStream fis = new FileInputStream(image);
                Bitmap bm = BitmapFactory.decodeStream(fis);
                fis.close();

                uploadListener.imageUploaded(bm, image.getName());
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (uploadListener != null) uploadListener.imageUploadingFailed();
        }
    }

    @Override
    public void imageUploadingFailed() {
        if (uploadListener != null) uploadListener.imageUploadingFailed();
    }

    /**
     * Called only through main-looper posts; downloadListener is not null-checked here.
     */
    public final void notifyDownloadFailed() {
        downloadListener.imageDownloadingFailed();
    }

    public final void notifyDownloaded(String imageKey) {
        downloadListener.imageDownloaded(imageKey);
    }

    /**
     * One counter shared by every key this instance retries; the download callbacks reset it.
     */
    public int retryCount = 0;

    public final void retryDownload(String imageKey) {
        downloadImage(imageKey);
    }

    /**
     * Each call adds one; the eleventh call pushes the count to 11 and posts a failure instead of
     * retrying. Otherwise downloadImage runs again after 1000 ms, re-checking the cache and
     * possibly starting a new thread.
     */
    public final void scheduleRetry(final String imageKey) {
        retryCount++;
        if (retryCount > 10) {
            postDownloadFailure();
        } else {
            Handler mainAlarmHandler = new Handler(Looper.getMainLooper());
            mainAlarmHandler.postDelayed(() -> retryDownload(imageKey), 1000);
        }
    }

    /**
     * Save and upload the provided image to AWS S3.
     *  @param image original source image. profile images will be resized to profile image size.
     * @param upload whether a custom workout image is uploaded after saving
     */
    public void saveAndUploadImage(Bitmap image, Boolean upload) {
        // Nothing happens, and no listener is told, when the image is null or the Context is gone.
        if (image == null || contextRef.get() == null) return;

        try {
            AmazonS3Client client = AwsUtils.getAwsImageClient(contextRef.get());

            if (photoType == PhotoType.CUSTOM_WORKOUT_IMAGE) {
                // The size limit comes from an integer resource, so the crop size can differ per
                // configuration.
                image = cropToSquareWithDimensionLimit(image, contextRef.get().getResources().getInteger(R.integer.size_custom_workout_image_px));

                // A random UUID gives every save a new file name and S3 key; the file is saved and
                // delivered through imageSaved before any optional upload.
                String cwKey = "custom_workout_" + UUID.randomUUID().toString() + ".jpg";
                File customWorkoutImage = PictureAssetsManager.saveCustomWorkoutPicture(contextRef.get(), image, cwKey);
                deliverSavedImage(customWorkoutImage);

                if (upload)
                    AwsUtils.uploadCustomWorkoutImage(client, contextRef.get(), customWorkoutImage, cwKey, this);
            } else if (photoType == PhotoType.PROFILE_IMAGE) {
                image = cropToSquareWithDimensionLimit(image, contextRef.get().getResources().getInteger(R.integer.size_profile_image_px));

                // Profile pictures are always uploaded and get no imageSaved callback; the upload
                // result arrives in imageUploadingDone or imageUploadingFailed.
                String profilePictureKey = "profile_" + UUID.randomUUID().toString() + ".jpg";
                File profilePicture = PictureAssetsManager.saveProfilePicture(contextRef.get(), image, profilePictureKey);
                AwsUtils.uploadProfileImage(client, contextRef.get(), profilePicture, profilePictureKey, this);
            }

        } catch (Exception e) {
            // Any failure while cropping, saving or starting the upload is reported as an upload
            // failure and logged as non-fatal.
            if (uploadListener != null) uploadListener.imageUploadingFailed();
            e.printStackTrace();
            ErrorHandler.logNonFatalError(
                    "Profile Picture Failed to Upload; " + e.getLocalizedMessage(),
                    PhotoHandler.class.getSimpleName(),
                    true);
        }
    }

    public void setDownloadListener(DownloadListener downloadListener){
        this.downloadListener = downloadListener;
    }

    public interface DownloadListener{
        void imageDownloaded(String imageKey);
        void imageDownloadingFailed();
    }

    public interface UploadListener {
        void imageSaved(Bitmap image, String imageKey);
        void imageUploaded(Bitmap image, String imageKey);
        void imageUploadingFailed();
    }

    public void setUploadListener(UploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    /**
     * Uploads an already saved custom workout picture, using its file name as the S3 key; errors
     * go to imageUploadingFailed.
     */
    public void uploadImageFromLocalFile(String filename) {
        try {
            AmazonS3Client client = AwsUtils.getAwsImageClient(contextRef.get());
            File customWorkoutImage = PictureAssetsManager.getCustomWorkoutPicture(contextRef.get(), filename);
            AwsUtils.uploadCustomWorkoutImage(client, contextRef.get(), customWorkoutImage, filename, this);
        } catch (Exception e) {
            if (uploadListener != null) uploadListener.imageUploadingFailed();
            e.printStackTrace();
        }
    }
}
