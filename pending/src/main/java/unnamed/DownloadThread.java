/*
 * Runs a media Downloader on its own thread, either downloading with retries or removing content,
 * as chosen by removeMode. Progress callbacks store the latest length, byte count and percentage
 * in volatile fields and post a tag-0 DownloadEventRunnable through listener.k.e. When run ends, a
 * tag-1 runnable is posted the same way. Setting cancelled stops further retries, and error keeps
 * an IOException that ended the work.
 */
package unnamed;

import androidx.media3.exoplayer.offline.Downloader;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public final class DownloadThread extends Thread implements Downloader.ProgressListener {
    public final Downloader downloader;
    public final boolean removeMode;
    public androidx.media3.exoplayer.source.preload.f listener;
    public volatile boolean cancelled;
    public volatile long bytesDownloaded;
    public volatile float percentDone;
    public volatile long contentLength;
    public volatile IOException error;

    public DownloadThread(Downloader downloader, boolean removeMode, androidx.media3.exoplayer.source.preload.f listener) {
        this.downloader = downloader;
        this.removeMode = removeMode;
        this.listener = listener;
        // -1 marks the length as unknown until the first progress callback.
        this.contentLength = -1;
    }

    @Override
    public final void onProgress(long contentLength, long bytesDownloaded, float percentDownloaded) {
        this.contentLength = contentLength;
        this.bytesDownloaded = bytesDownloaded;
        this.percentDone = percentDownloaded;
        androidx.media3.exoplayer.source.preload.f task = this.listener;
        if (task != null) {
            task.k.e.post(new DownloadEventRunnable(task, this, (byte) 0));
        }
    }

    @Override
    public final void run() {
        try {
            if (!this.removeMode) {
                // -1 never matches a real byte count, so the first failure starts the counter
                // fresh.
                long lastBytesDownloaded = -1;
                int errorCount = 0;
                while (!this.cancelled) {
                    try {
                        this.downloader.download(this);
                        break;
                    } catch (IOException e) {
                        // A failure seen after cancellation lets the loop exit without retrying.
                        if (!this.cancelled) {
                            // Retries up to five times; the count resets once progress is made
                            long downloaded = this.bytesDownloaded;
                            if (downloaded != lastBytesDownloaded) {
                                errorCount = 0;
                                lastBytesDownloaded = downloaded;
                            }
                            errorCount++;
                            if (errorCount > 5) {
                                throw e;
                            }
                            // Backoff grows by a second per failure: failures 1 through 5 wait 0,
                            // 1000, 2000, 3000 and 4000 ms, and a sixth failure in a row without
                            // progress rethrows.
                            Thread.sleep(Math.min((errorCount - 1) * 1000, 5000));
                        }
                    }
                }
            } else {
                this.downloader.remove();
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag so code after this thread can still see the
            // interruption.
            Thread.currentThread().interrupt();
        } catch (CancellationException ignored) {
        } catch (IOException e) {
            this.error = e;
        }
        // Posted after success, cancellation, interruption or a stored IOException alike, so the
        // listener learns the work has finished.
        androidx.media3.exoplayer.source.preload.f task = this.listener;
        if (task != null) {
            task.k.e.post(new DownloadEventRunnable(task, this, (byte) 1));
        }
    }
}
