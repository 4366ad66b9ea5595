/*
 * Moves files between the device and S3 buckets in the US_EAST_1 region. Image uploads and
 * downloads run in the background through TransferUtility and report only their final outcome to
 * an ImageTransferCallback. General files download on the calling thread through getObject and
 * CommonUtils.streamCopy, which receives a progress listener. Bucket names and client credentials
 * are read from string resources, so callers first build a client with getAwsImageClient or
 * getAwsFileDownloadClient and then pass it into the transfer methods.
 */
package com.zenveria.seven.util;

import android.content.Context;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GetObjectRequest;
import com.amazonaws.services.s3.model.S3Object;
import com.amazonaws.services.s3.model.S3ObjectInputStream;
import com.zenveria.seven.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AwsUtils {

    /**
     * Both client factories use this region, so every client built here talks to US_EAST_1.
     */
    public final static Region defaultRegion = Region.getRegion(Regions.US_EAST_1);

    /**
     * Blocks until the whole object is written, and exceptions from getObject or the copy
     * propagate to the caller. The local file takes the S3 key as its name, so a key such as "a/b"
     * becomes the subpath a/b under downloaderDir.
     */
    public static File downloadFile(AmazonS3Client sClient,
                                    File downloaderDir,
                                    String keyName,
                                    String bucketName,
                                    CommonUtils.ProgressListener listener) throws IOException {
        File saved = null;
        S3ObjectInputStream is = null;
        FileOutputStream  out = null;
        GetObjectRequest getObjectRequest = new GetObjectRequest(bucketName, keyName);

        File localFile = new File(downloaderDir, keyName);
        // Any earlier copy at this path is cleared before the new download; the result of delete
        // is not checked.
        if (localFile.exists()) {
            localFile.delete(); // Remove any previous copy of the file
        }

        // The request is made before the try block, so if it throws, no stream is open and no
        // local file has been created yet.
        S3Object s3Object = sClient.getObject(getObjectRequest);
        // The length comes from the object's metadata and is handed to streamCopy together with
        // the listener.
        final long contentLength = s3Object.getObjectMetadata().getContentLength();
        try {
            is = s3Object.getObjectContent();
            out = new FileOutputStream(localFile);
            CommonUtils.streamCopy(is, out, contentLength, listener);
        } finally {
            CommonUtils.closeQuietly(is);
            CommonUtils.closeQuietly(out);

        }

        // This line is reached only after the copy finishes without an exception.
        saved = localFile;
        return saved;
    }

    public static void uploadProfileImage(AmazonS3Client sClient,
                                          Context context,
                                          File file,
                                          String unicId,
                                          ImageTransferCallback callback) {
        // The wrapper only picks the profile bucket from resources, and unicId becomes the object
        // key.
        uploadImage(sClient, context, file, unicId, callback, context.getResources().getString(R.string.image_bucket_name_profiles));
    }

    public static void uploadCustomWorkoutImage(AmazonS3Client sClient,
                                          Context context,
                                          File file,
                                          String unicId,
                                          ImageTransferCallback callback) {
        // The same path as the profile upload, but it targets the custom-workout bucket.
        uploadImage(sClient, context, file, unicId, callback, context.getResources().getString(R.string.image_bucket_name_custom_workouts));
    }

    public static void uploadImage(AmazonS3Client client,
                             Context context,
                             File file,
                             String unicId,
                             ImageTransferCallback callback,
                             String bucket) {

        // Each call builds a new TransferUtility around the client that was passed in.
        TransferUtility transferUtility = TransferUtility.builder()
                .s3Client(client)
                .context(context)
                .build();

        final File localFile = file;
        // Initialises the SDK's network-loss handler singleton before the transfer is queued.
        TransferNetworkLossHandler.getInstance(context);
        // Returns immediately; the upload continues in the background and reports through the
        // observer.
        TransferObserver observer = transferUtility.upload(
                bucket,      /* The bucket to upload to */
                unicId,     /* The key for the uploaded object */
                localFile       /* The file where the data to upload exists */
        );

        observer.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {
                // With a null callback the upload still runs, but nothing is reported.
                if (callback == null) return;
                // Only the terminal states trigger the callback. Intermediate states such as
                // IN_PROGRESS, PAUSED or WAITING_FOR_NETWORK are ignored.
                if (state == TransferState.COMPLETED) {
                    callback.imageUploadingDone(localFile);
                } else if (state == TransferState.CANCELED || state == TransferState.FAILED) {
                    callback.imageUploadingFailed();
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
            }

            // Errors reach the caller only as a FAILED state through onStateChanged, so this body
            // is empty.
            @Override
            public void onError(int id, Exception ex) {
            }

        });
    }

    public static void downloadProfileImageFromS3(AmazonS3Client client,
                                                  Context context,
                                                  String unicId,
                                                  ImageTransferCallback callback) {
        // The local target folder comes from PictureAssetsManager, and the file is named after
        // unicId.
        downloadImage(client, context, PictureAssetsManager.getProfilePictureFolder(context), unicId, callback, context.getResources().getString(R.string.image_bucket_name_profiles));
    }

    public static void downloadCustomWorkoutImageFromS3(AmazonS3Client client,
                                                  Context context,
                                                  String unicId,
                                                  ImageTransferCallback callback) {
        downloadImage(client, context, PictureAssetsManager.getCustomWorkoutPictureFolder(context), unicId, callback, context.getResources().getString(R.string.image_bucket_name_custom_workouts));
    }

    public static void downloadImage(AmazonS3Client client,
                                     Context context,
                                     File pictureFolder,
                                     String unicId,
                                     ImageTransferCallback callback,
                                     String bucket) {
        // Initialises the SDK's network-loss handler before the transfer utility is built.
        TransferNetworkLossHandler.getInstance(context);
        TransferUtility transferUtility = TransferUtility.builder()
                .s3Client(client)
                .context(context)
                .build();

        // The file is named after the key, so downloading the same id again writes to the same
        // path.
        final File localFile = new File(pictureFolder, unicId);

        TransferNetworkLossHandler.getInstance(context);
        // Returns immediately; the download continues in the background.
        TransferObserver observer = transferUtility.download(
                bucket,     /* The bucket to download from */
                unicId,    /* The key for the object to download */
                localFile       /* The file to download the object to */
        );

        observer.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {
                if (callback == null) return;
                if (state == TransferState.COMPLETED) {
                    callback.imageDownloadingDone(localFile);
                } else if (state == TransferState.CANCELED || state == TransferState.FAILED) {
                    // On failure, the id is passed back instead of a file, so the caller can tell
                    // which picture did not arrive.
                    callback.imageDownloadingFailed(unicId);
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
            }

            @Override
            public void onError(int id, Exception ex) {
            }

        });
    }

    /**
     * Reads the image key and secret from resources and passes each through Mangler.unmangle with
     * the shared mangler_p value. A new client is built on every call.
     */
    public static AmazonS3Client getAwsImageClient(Context context) {
        final String retrieveKey = context.getResources().getString(R.string.image_key_encoded);
        final String retrieveSecret = context.getResources().getString(R.string.image_secret_encoded);
        final String mangler = context.getResources().getString(R.string.mangler_p);
        String key = Mangler.unmangle(retrieveKey, mangler);
        String secret = Mangler.unmangle(retrieveSecret, mangler);
        AmazonS3Client client = new AmazonS3Client(new BasicAWSCredentials(key, secret),
                defaultRegion);
        return client;
    }

    /**
     * Follows the same steps as the image client, but reads the file_* resources, so it uses its
     * own credentials.
     */
    public static AmazonS3Client getAwsFileDownloadClient(Context context) {
        final String retrieveKey = context.getResources().getString(R.string.file_key_encoded);
        final String retrieveSecret = context.getResources().getString(R.string.file_secret_encoded);
        final String mangler = context.getResources().getString(R.string.mangler_p);
        String key = Mangler.unmangle(retrieveKey, mangler);
        String secret = Mangler.unmangle(retrieveSecret, mangler);
        AmazonS3Client client = new AmazonS3Client(new BasicAWSCredentials(key, secret),
                defaultRegion);
        return client;
    }

    /**
     * Runs synchronously on the calling thread, so callers must keep it off the main thread;
     * IOException propagates from downloadFile.
     */
    public static File loadFileFromS3 (AmazonS3Client client,
                             Context context,
                             File fileFolder,
                             String unicId,
                             CommonUtils.ProgressListener progressListener) throws IOException {
        // All general files come from the single bucket named in resources, and fileFolder becomes
        // downloaderDir.
        final String bucket = context.getResources().getString(R.string.file_bucket_name);
        File loadedFile = downloadFile(client, fileFolder, unicId, bucket, progressListener);
        return loadedFile;
    }

    /**
     * Upload methods call only the first two methods and download methods call only the last two,
     * each on reaching a terminal transfer state.
     */
    public interface ImageTransferCallback {
        void imageUploadingDone (File savedPicture);
        void imageUploadingFailed ();
        void imageDownloadingDone (File downloadedPicture);
        void imageDownloadingFailed (String notDownloadedPictureId);
    }

}
