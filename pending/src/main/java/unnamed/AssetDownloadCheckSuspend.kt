/*
 * Scans every AssetType and records DOWNLOADED in the manager's state map for each one already
 * found on disk. Types not found are left with whatever state the map already held. If the check
 * throws part-way, the remaining types are skipped, but the manager is still flagged and the queue
 * still starts.
 */
package unnamed

import com.zenveria.seven.service.download.AssetDownloadManagerImpl
import com.zenveria.seven.service.download.AssetDownloadStatus
import com.zenveria.seven.service.download.AssetType
import com.zenveria.seven.util.AssetsManager

import kotlinx.coroutines.CoroutineScope

import timber.log.Timber

// Marks assets already on disk as downloaded, then starts the queued downloads
class AssetDownloadCheckSuspend(val manager: AssetDownloadManagerImpl) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        Timber.Forest.d("checking for downloads, assigning states to assets")
        try {
            for (type in AssetType.entries) {
                if (AssetsManager.isAssetDownloaded(this.manager.context, type)) {
                    this.manager.assetDownloadState[type] = AssetDownloadStatus.DOWNLOADED
                    Timber.Forest.d("asset " + type + " downloaded")
                } else {
                    Timber.Forest.d("asset " + type + " not downloaded")
                }
            }
        } catch (e: Exception) {
            Timber.Forest.e(e, "Failed to check assets downloaded status")
        }
        // Set before the queue runs, even after a failure, so the downloads are never left waiting
        // on a check that will not finish.
        this.manager.downloadsChecked = true
        Timber.Forest.d("checking for downloads complete")
        this.manager.downloadQueuedAssets()
    }
}
