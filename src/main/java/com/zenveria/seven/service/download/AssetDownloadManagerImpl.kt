/*
 * Tracks a download status for every asset type in a concurrent map and runs at most one download
 * job at a time. On construction it starts collecting its own event flow and launches a background
 * check that marks assets already on disk as DOWNLOADED, then tries the queue. Callers mark assets
 * PENDING_DOWNLOAD through scheduleAssetsForDownload and then call downloadQueuedAssets, which
 * must pass several gates before it launches the job. The job streams events from the downloader,
 * updates statuses, re-emits each event for notifications and data-change callbacks, and retries
 * with growing delays while assets stay pending.
 */
package com.zenveria.seven.service.download

import android.content.Context

import com.zenveria.seven.annotations.AppBackgroundScope
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.model.realm.DatabaseConfig
import com.zenveria.seven.service.notifications.download.DownloadNotificationHandler
import com.zenveria.seven.legacy.ui.customview.common.SevenToast
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.util.AssetsManager

import io.realm.Realm

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import kotlin.math.pow

import timber.log.Timber

class AssetDownloadManagerImpl(
    private val context: Context,
    private val appPreferences: AppPreferences,
    private val assetDownloader: AssetDownloader,
    private val dataChangeManager: DataChangeManager,
    private val downloadNotificationHandler: DownloadNotificationHandler,
    @AppBackgroundScope private val coroutineScope: CoroutineScope,
) : AssetDownloadManager {

    // This job is a global lock, limiting downloads to one at a time
    private var downloadJob: Job? = null

    /**
     * Set once the initial check ends, even if it threw. Until then isAssetDownloaded returns
     * false and downloadQueuedAssets returns early. It is volatile because a background coroutine
     * writes it and callers on other threads read it.
     */
    @Volatile private var assetsValidated = false

    /**
     * With the default MutableSharedFlow settings there is no replay and no buffer. Events emitted
     * while nothing is collecting are dropped, and emit suspends until every current subscriber
     * has received the value.
     */
    internal val eventFlow = MutableSharedFlow<AssetDownloadEvent>()

    override val assetDownloadEvents: SharedFlow<AssetDownloadEvent> = eventFlow.asSharedFlow()

    /**
     * Every AssetType is seeded with NOT_DOWNLOADED, so lookups for known types never return null.
     */
    internal val assetStatuses: ConcurrentMap<AssetType, AssetDownloadStatus> =
        ConcurrentHashMap(AssetType.entries.associateWith { AssetDownloadStatus.NOT_DOWNLOADED })

    /**
     * The check ends by calling downloadQueuedAssets, so assets scheduled before validation
     * finished are started from here.
     */
    init {
        // Collect download events and act on them
        collectAssetEvents()

        // Check what's already downloaded and what's not
        startInitialAssetCheck()
    }

    private val threadLocalRealm = object : ThreadLocal<Realm?>() {
        // Overriding get means nothing is stored per thread. Each call returns whatever
        // DatabaseConfig.getDefaultRealm() gives.
        override fun get(): Realm? {
            return DatabaseConfig.getDefaultRealm()
        }
    }

    private fun startInitialAssetCheck() {
        coroutineScope.launch {
            Timber.d("checking for downloads, assigning states to assets")
            try {
                // The try wraps the whole loop. If one asset's check throws, that asset and the
                // ones after it keep their current status.
                AssetType.entries.forEach { asset ->
                    if (AssetsManager.isAssetDownloaded(context, asset)) {
                        assetStatuses[asset] = AssetDownloadStatus.DOWNLOADED
                        Timber.d("asset $asset downloaded")
                    } else {
                        Timber.d("asset $asset not downloaded")
                    }
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to check assets downloaded status")
            }
            // This is also reached after the catch, so a failed check still unblocks the queue.
            assetsValidated = true
            Timber.d("checking for downloads complete")
            downloadQueuedAssets()
        }
    }

    // <editor-fold desc="Queue Maintenance" defaultstate="collapsed">
    private fun getPendingAssets(): List<AssetType> {
        // The result is a snapshot of the map's weakly consistent iteration. Its order follows the
        // map, not the AssetType declaration order.
        return assetStatuses.entries.mapNotNull { (type, status) ->
           type.takeIf { status == AssetDownloadStatus.PENDING_DOWNLOAD }
        }
    }

    override fun scheduleAssetsForDownload(vararg assets: AssetType) {
        assets.forEach { asset ->
            val currentStatus = assetStatuses[asset]
            // Assets already DOWNLOADING or DOWNLOADED keep their status. Repeated entries in the
            // vararg only overwrite PENDING_DOWNLOAD with itself.
            if (currentStatus != AssetDownloadStatus.DOWNLOADING && currentStatus != AssetDownloadStatus.DOWNLOADED) {
                assetStatuses[asset] = AssetDownloadStatus.PENDING_DOWNLOAD
            }
        }
    }

    /**
     * The gates run in order, and each early return leaves pending statuses untouched so a later
     * call can pick them up. Only the bundle gate starts other work, and only the connectivity
     * gate shows a toast.
     */
    override fun downloadQueuedAssets() {
        if (!appPreferences.isDefaultExercisesBundleUnpacked) {
            Timber.d("default exercises not yet unpacked, skipping")
            // This starts unpacking and returns without downloading anything, so the queue waits
            // for a later call.
            AssetsManager.unpackDefaultExercisesBundle(context, true)
            return
        }

        if (!appPreferences.isLegacyDataMigrated) {
            Timber.d("legacy data migration in progress, skipping")
            return
        }

        if (getPendingAssets().isEmpty()) {
            Timber.d("No assets pending download, skipping.")
            return
        }

        if (!AndroidUtils.hasConnectivity(context)) {
            SevenToast.newInstance(context).showNoInternetConnectionToast()
            Timber.d("No Internet connection available. Pending request queued")
            return
        }

        if (!assetsValidated) {
            Timber.d("Still validating assets. Pending request queued")
            return
        }

        synchronized (this) {
            if (downloadJob != null) {
                Timber.d("Download already in progress. Pending request queued")
                return
            }

            // Launch a new download job
            val job = coroutineScope.launch {
                downloadWithRetry()
            }
            // The job is stored before the handler is registered. If the job has already finished,
            // invokeOnCompletion runs the handler at once on this thread, and because the lock is
            // reentrant the field is still cleared rather than left holding a finished job.
            downloadJob = job
            // Then remove the job at completion / cancellation
            job.invokeOnCompletion {
                // `this` in this lambda is the manager, so this is the same monitor as the one
                // used for the launch.
                synchronized(this) {
                    downloadJob = null
                }
            }
        }
    }

    /**
     * @param retryCount number of retries done so far; above 3 the download is aborted
     */
    private suspend fun downloadWithRetry(retryCount: Int = 0) {
        // Calls with retryCount 0 through 3 attempt a download, which gives at most four attempts.
        // The call with 4 shows the failure notification and never reaches dataChangeManager.
        if (retryCount > 3) {
            Timber.w("Max retries reached for asset download, aborting")
            downloadNotificationHandler.setupNotificationFailed()
            return
        }

        if (retryCount > 0) {
            Timber.d("Asset download retry $retryCount of 3")
        }

        // Running the actual download operation
        Timber.d("Requesting download for ${getPendingAssets().joinToString(", ")}")

        val collectedAssetsToDownload = mutableSetOf<AssetType>()
        var error: AssetDownloadException? = null

        // getPendingAssets is evaluated again here, so it can differ from the list just logged.
        assetDownloader.downloadAssets(getPendingAssets())
            .collect { event ->
                collectedAssetsToDownload.add(event.assetType)
                // Statuses are written here and written again by collectAssetEvents when the
                // re-emitted event arrives.
                assetStatuses[event.assetType] = when (event) {
                    is AssetDownloadEvent.DownloadStarted -> AssetDownloadStatus.DOWNLOADING
                    is AssetDownloadEvent.ProgressUpdate -> AssetDownloadStatus.DOWNLOADING
                    is AssetDownloadEvent.DownloadComplete -> AssetDownloadStatus.DOWNLOADED
                    is AssetDownloadEvent.DownloadFailure -> AssetDownloadStatus.PENDING_DOWNLOAD
                }

                if (event is AssetDownloadEvent.DownloadFailure) {
                    val e = event.exception
                    if (e is AssetDownloadException) {
                        // Only the last AssetDownloadException is kept. Failures carrying any
                        // other exception type are not recorded.
                        error = e
                    }
                }

                // Because emit suspends until subscribers receive the event, the download loop is
                // paced by the collector.
                eventFlow.emit(event)  // each event must be handled in collectAssetEvents below
            }

        // Looping while there is still stuff to download!
        val remainingAssets = getPendingAssets()

        // Notify data layer about completed data
        if (remainingAssets.isEmpty()) {
            // collectedAssetsToDownload is local to each recursive call, so it covers only the
            // final attempt's events.
            val shouldNotify = collectedAssetsToDownload.any { it.shouldNotifyOnDownload() }
            dataChangeManager.onAllAssetsDownloadCompleted(error, shouldNotify)
        } else {
            Timber.d("Download request pending, running again")
            // The delay grows by a factor of 2.5 per retry. retryCount 0 waits 3000 ms, 1 waits
            // 7500, 2 waits 18750 and 3 waits 46875, after which the next call aborts.
            delay(3_000 * 2.5.pow(retryCount).toLong())
            // The recursion stays inside the same job, so downloadJob remains set through every
            // delay and blocks new launches.
            return downloadWithRetry(retryCount + 1)
        }
    }
    // </editor-fold>

    // <editor-fold desc="Event Handling / Notifications" defaultstate="collapsed">
    private fun collectAssetEvents() {
        // This collector runs in coroutineScope for as long as that scope lives.
        assetDownloadEvents.onEach { event ->
            val assetType = event.assetType
            when (event) {
                is AssetDownloadEvent.DownloadStarted -> {
                    assetStatuses[assetType] = AssetDownloadStatus.DOWNLOADING
                    downloadNotificationHandler.setupNotificationAssetDownloading(
                        context.getString(assetType.niceNameRes)
                    )
                }
                is AssetDownloadEvent.DownloadComplete -> {
                    assetStatuses[assetType] = AssetDownloadStatus.DOWNLOADED
                    // If no asset is pending or downloading, the notification names this asset.
                    // Otherwise the generic download-complete notification is shown.
                    if (!hasActiveDownloads()) {
                        downloadNotificationHandler.setupNotificationAssetComplete(
                            context.getString(assetType.niceNameRes)
                        )
                    } else {
                        downloadNotificationHandler.setupNotificationDownloadComplete()
                    }
                    dataChangeManager.onAssetDownloadCompleted(assetType)
                }
                is AssetDownloadEvent.DownloadFailure -> {
                    // Return to PENDING_DOWNLOAD so the asset can be downloaded again
                    assetStatuses[event.assetType] = AssetDownloadStatus.PENDING_DOWNLOAD
                }
                is AssetDownloadEvent.ProgressUpdate -> Unit
            }
        }.launchIn(coroutineScope)
    }

    /**
     * NOT_DOWNLOADED and DOWNLOADED do not count as active.
     */
    private fun hasActiveDownloads(): Boolean {
        return assetStatuses.entries.any { (_, status) ->
            status == AssetDownloadStatus.PENDING_DOWNLOAD || status == AssetDownloadStatus.DOWNLOADING
        }
    }
    // </editor-fold>

    // <editor-fold desc="Asset status" defaultstate="collapsed">
    override fun isAssetDownloaded(asset: AssetType): Boolean {
        // Statuses set during validation are hidden until the check completes.
        if (!assetsValidated) return false
        val status = assetStatuses[asset]
        return status == AssetDownloadStatus.DOWNLOADED
    }

    override fun isAssetDownloading(asset: AssetType): Boolean {
        val status = assetStatuses[asset]
        // PENDING_DOWNLOAD counts as downloading here. Unlike isAssetDownloaded, this does not
        // wait for validation.
        return status == AssetDownloadStatus.DOWNLOADING || status == AssetDownloadStatus.PENDING_DOWNLOAD
    }

    override val shouldDownloadExtraData: Boolean
        get() {
            // When no Realm is available, the result is false.
            val realm = threadLocalRealm.get() ?: return false
            return MembershipStatus.isUserMember(realm) ||
                    WorkoutManager.newInstance(realm).numOfPurchasedOrEarnedWorkouts > 0
        }

    /**
     * This is true from the launch until the completion handler clears the field, including retry
     * delays.
     */
    override fun isDownloadInProgress(): Boolean {
        synchronized(this) {
            return downloadJob != null
        }
    }
    // </editor-fold>
}
