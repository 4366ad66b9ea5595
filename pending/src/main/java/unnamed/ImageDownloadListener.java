/*
 * Passes the final state of an S3 transfer to an ImageDownloadCallback. Completion reports the
 * local file, and cancellation or failure reports the image key. Error and progress events are
 * ignored, so the callback hears only about state changes.
 */
package unnamed;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;

import java.io.File;

public final class ImageDownloadListener implements TransferListener {
    public final ImageDownloadCallback callback;
    public final File file;
    public final String imageKey;

    public ImageDownloadListener(ImageDownloadCallback callback, File file, String imageKey) {
        this.callback = callback;
        this.file = file;
        this.imageKey = imageKey;
    }

    @Override
    public void onError(int id, Exception e) {
    }

    @Override
    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
    }

    @Override
    public void onStateChanged(int id, TransferState transferState) {
        ImageDownloadCallback callback = this.callback;
        // With a null callback, every state change does nothing.
        if (callback != null) {
            if (transferState == TransferState.COMPLETED) {
                callback.imageDownloadingDone(this.file);
            } else if (transferState == TransferState.CANCELED || transferState == TransferState.FAILED) {
                callback.imageDownloadingFailed(this.imageKey);
            }
        }
    }
}
