/*
 * Tracks the download status of every asset type and runs downloads one batch at a time.
 * Construction starts a background scan that marks assets already on disk as DOWNLOADED, sets
 * assetsValidated and then calls requestDownload. requestDownload checks preferences, pending
 * assets, connectivity and the busy flags before starting an AssetDownloader on a new thread. That
 * downloader reports back through the AssetDownloadListener callbacks at the bottom. Those
 * callbacks update the shared AssetDownloadState, post notifications, inform DataChangeManager and
 * the single progress listener, and retry failed batches up to three times.
 */
package com.zenveria.seven.service.download;

import android.annotation.SuppressLint;
import android.content.Context;

import com.zenveria.seven.model.eventbus.DataChangeManager;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.notifications.download.DownloadNotificationHandler;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.util.AssetsManager;
import com.zenveria.seven.legacy.util.ErrorHandler;
import com.zenveria.seven.util.Log;

import java.util.List;

import unnamed.AssetDownloadListener;
import unnamed.AssetDownloader;

public class AssetDownloadManager implements AssetDownloadListener {
    public static final String TAG = AssetDownloadManager.class.getSimpleName();

    /**
     * The single instance lives in a static field and holds the Context passed on first creation,
     * so the lint warning about a static field holding a Context is suppressed here.
     */
    @SuppressLint("StaticFieldLeak")
    public static AssetDownloadManager instance;

    public Context context;

    /**
     * recalculateAssetDownloadState replaces this whole object while the scan and download threads
     * read it; volatile makes the new object visible to them.
     */
    public volatile AssetDownloadState state;
    /**
     * Counts consecutive failed batches; onDownloadFinished resets it to 0, and onDownloadFailure
     * resets it once the third retry is used up.
     */
    public int retryCount = 0;

    /**
     * Set by requestDownload before the worker thread starts and cleared by both the finish and
     * failure callbacks, so a request arriving in between is queued instead of starting a second
     * downloader.
     */
    public boolean downloadInProgress = false;
    /**
     * Records that a request arrived while offline, still validating or busy; onDownloadFinished
     * uses it to start another pass and then clears it.
     */
    public boolean pendingRequest = false;
    /**
     * False until the first background scan ends; until then isAssetDownloaded reports false for
     * everything and requestDownload defers.
     */
    public boolean assetsValidated = false;

    public DownloadNotificationHandler notificationHandler;
    public DownloadProgressListener progressListener = null;

    /**
     * Validation starts before the constructor returns and itself ends in requestDownload, so
     * creating the manager leads to a download attempt without any caller asking.
     */
    public AssetDownloadManager(Context context) {
        this.context = context;
        this.state = new AssetDownloadState();
        this.notificationHandler = new DownloadNotificationHandler(context);
        validateAssetsAsync();
    }

    /**
     * Creates the instance lazily on the first call; the context passed on later calls is ignored.
     */
    public static AssetDownloadManager getInstance(Context context) {
        if (AssetDownloadManager.instance == null) {
            AssetDownloadManager.instance = new AssetDownloadManager(context);
        }
        return instance;
    }

    // Initial download states setup
    private void checkDownloadedAssets() {
        // Runs on the thread started by validateAssetsAsync. It only upgrades assets to
        // DOWNLOADED; assets not found on disk keep their current status, including
        // PENDING_DOWNLOAD from an earlier queue call.
        Log.d(TAG, "checking for downloads, assigning states to assets");
        try {
            for (AssetType asset : state.getAllAssetTypes()) {
                if (AssetsManager.isAssetDownloaded(context, asset)) {
                    state.setStatus(asset, AssetDownloadState.Status.DOWNLOADED);
                }
            }
        } catch (Exception e) {
            // A failure partway through is only logged; assets after the failing one stay
            // unmarked, yet validation still counts as done below.
            ErrorHandler.logError(e, TAG);
        }

        assetsValidated = true;

        Log.d(TAG, "checking for downloads complete");

        // Ends with a download attempt so that assets queued before validation finished get
        // fetched.
        requestDownload();
    }

    public final void validateAssetsAsync() {
        new Thread(this::checkDownloadedAssets).start();
    }

    public void requestDownload() {
        // The first three checks return without remembering the request; the last three set
        // pendingRequest so onDownloadFinished can retry later. Example: a call during a running
        // batch with another asset pending sets pendingRequest and returns, and the finish
        // callback calls this again.
        AppPreferences prefs = AppPreferences.getInstance(context);

        if (! prefs.isDefaultExercisesBundleUnpacked()) {
            Log.d(TAG, "default exercises not yet unpacked, skipping");
            return;
        }

        if ( ! prefs.isLegacyDataMigrated() ) {
            Log.d(TAG, "legacy data migration in progress, skipping");
            return;
        }

        if (getPendingAssets().isEmpty()) {
            Log.d(TAG, "No assets pending download, skipping.");
            return;

        }

        if (!AndroidUtils.hasConnectivity(context)) {
            Log.d(TAG, "No Internet connection available. Pending request queued");
            pendingRequest = true;
            return;
        }

        if (!assetsValidated) {
            Log.d(TAG, "Still validating assets. Pending request queued");
            pendingRequest = true;
            return;
        }

        if (downloadInProgress) {
            Log.d(TAG, "Download already in progress. Pending request queued");
            pendingRequest = true;
            return;
        }

        // Set before the thread starts so that a later call sees the batch as running and queues
        // instead.
        downloadInProgress = true;

        new Thread(this::downloadAssets).start();

        if (progressListener != null) {
            progressListener.onDownloadStarted();
        }
    }

    private void downloadAssets() {
        AssetDownloader downloader = new AssetDownloader(this);
        // Reads the PENDING_DOWNLOAD assets when the thread runs; assets queued after this wait
        // for a later request.
        downloader.download(context, getPendingAssets());
    }

    // Backoff starting at 3 seconds, growing by a factor of 2.5 per attempt
    public final long getRetryDelay(int attempt) {
        // Attempt 1 gives 3000 ms, attempt 2 gives 7500 ms and attempt 3 gives 18750 ms; attempt 0
        // or a negative value also gives 3000 because the loop body never runs. The compound
        // multiply converts back to long, which drops any fraction.
        long delayMillis = 3000;
        for (int i = 1; i < attempt; i++) {
            delayMillis*=2.5f;
        }
        return delayMillis;
    }

    public final boolean isAllDownloadsFinished() {
        // Pending and in-flight assets both count as unfinished; NOT_DOWNLOADED assets do not.
        List<AssetType> statuses = state.getAssetsWithStatus(AssetDownloadState.Status.PENDING_DOWNLOAD, AssetDownloadState.Status.DOWNLOADING);
        return statuses.isEmpty();
    }

    public final List<AssetType> getPendingAssets() {
        return state.getAssetsWithStatus(AssetDownloadState.Status.PENDING_DOWNLOAD);
    }

    public boolean isAssetDownloaded(AssetType asset) {
        // Stays false for every asset until the startup scan has set assetsValidated.
        return assetsValidated && state.getStatus(asset) == AssetDownloadState.Status.DOWNLOADED;
    }

    public boolean isDownloadInProgress() {
        return this.downloadInProgress;
    }

    public boolean isAssetDownloading(AssetType asset) {
        AssetDownloadState.Status status = state.getStatus(asset);
        // Assets that are only queued also count as downloading.
        return status == AssetDownloadState.Status.DOWNLOADING || status == AssetDownloadState.Status.PENDING_DOWNLOAD;
    }

    public void queueAssetsForDownload(AssetType... assets) {
        for (AssetType asset : assets) {
            AssetDownloadState.Status status = state.getStatus(asset);
            // Only NOT_DOWNLOADED or PENDING_DOWNLOAD assets become pending, so queuing an asset
            // twice, or one already on disk, changes nothing. This only marks the status and does
            // not start a download.
            if (status != AssetDownloadState.Status.DOWNLOADING && status != AssetDownloadState.Status.DOWNLOADED) {
                state.setStatus(asset, AssetDownloadState.Status.PENDING_DOWNLOAD);
            }
        }
    }

    public void observeDownloadsProgress(DownloadProgressListener listener) {
        // Only one listener is kept, and a new subscriber replaces the previous one.
        progressListener = listener;
        if (downloadInProgress) {   // Call method on subscribe if download is ongoing
            listener.onDownloadStarted();
        }
    }

    public void unsubscribeFromDownloadsProgress() {
        progressListener = null;
    }

    public void recalculateAssetDownloadState() {
        // The fresh state marks every asset NOT_DOWNLOADED until the background rescan marks the
        // ones on disk.
        state = new AssetDownloadState();
        validateAssetsAsync();
    }

    // AssetDownloadListener interface methods

    @Override
    public void onDownloadFinished(List<AssetType> assets) {
        // Cleared first so that the requestDownload call below is not treated as a duplicate.
        downloadInProgress = false;
        retryCount = 0;

        // A queued request restarts downloading only when pending assets remain. Otherwise
        // DataChangeManager hears of completion, with the notify flag set when any finished asset
        // asks for one.
        if (pendingRequest && !getPendingAssets().isEmpty()) {
            Log.d(TAG, "Download request pending, running again");
            requestDownload();
        } else {
            boolean shouldNotify = assets.stream().anyMatch(AssetType::shouldNotifyOnDownload);
            DataChangeManager.getInstance().onAllAssetsDownloadCompleted(null, shouldNotify);
        }

        // If requestDownload above started a new batch, downloadInProgress is true again, and
        // completion is not reported to the listener yet.
        if (progressListener != null && !downloadInProgress) {
            progressListener.onDownloadCompleted(true);
        }

        // Cleared at the end of every finished batch, whether or not a new one started.
        pendingRequest = false;
    }

    @Override
    public void onAssetDownloadComplete(AssetType asset) {
        // Marked before the check below so that the finished asset no longer counts as unfinished;
        // the last asset therefore gets the overall completion notification.
        state.setStatus(asset, AssetDownloadState.Status.DOWNLOADED);

        if (!isAllDownloadsFinished()) {
            notificationHandler.setupNotificationAssetComplete(context.getString(asset.getNiceNameRes()));
        } else {
            notificationHandler.setupNotificationDownloadComplete();
        }

        DataChangeManager.getInstance().onAssetDownloadCompleted(asset);
    }

    @Override
    public void onAssetDownloadStarted(AssetType asset) {
        state.setStatus(asset, AssetDownloadState.Status.DOWNLOADING);
        notificationHandler.setupNotificationAssetDownloading(context.getString(asset.getNiceNameRes()));
    }

    @Override
    public void onAssetDownloadFailed(AssetType asset) {
        // Returned to pending so that the retry pass picks it up through getPendingAssets.
        state.setStatus(asset, AssetDownloadState.Status.PENDING_DOWNLOAD);
    }

    @Override
    public void onDownloadProgress(int pctProgress, AssetType asset) {
        if (progressListener != null) {
            progressListener.onDownloadProgress(pctProgress, asset);
        }
    }

    @Override
    public void onDownloadFailure(AssetDownloadError error, List<AssetType> failedDownloads) {
        // Cleared so that the retry's requestDownload is not queued as a duplicate.
        downloadInProgress = false;
        retryCount++;
        // Allows up to three retries, after waits of 3000, 7500 and 18750 ms. The fourth
        // consecutive failure resets the count, posts the failure notification and reports the
        // error.
        if (retryCount <= 3) {
            try {
                // Blocks whichever thread delivered the callback for the backoff delay; an
                // interrupt only cuts the wait short.
                Thread.sleep(getRetryDelay(retryCount));
            } catch (InterruptedException ignored) {
            }
            Log.d(TAG, "Retry " + retryCount + " of 3");
            requestDownload();

        } else {
            Log.d(TAG, "No more retries left. Failing");
            retryCount = 0;
            notificationHandler.setupNotificationFailed();

            DataChangeManager.getInstance().onAllAssetsDownloadCompleted(error, true);

            if (progressListener != null) {
                progressListener.onDownloadCompleted(false);
            }
        }
    }
}
