package com.zenveria.seven.service.download

import kotlinx.coroutines.flow.SharedFlow

/**
 * Schedules and runs the asset downloads (exercise videos, instructor voices and models) and
 * reports their state. [AssetDownloadManagerImpl] is the implementation.
 */
interface AssetDownloadManager {

    /**
     * Started, progress, complete and failure events of every asset download.
     */
    val assetDownloadEvents: SharedFlow<AssetDownloadEvent>

    /**
     * Whether extra data (instructor voices and models) should be downloaded.
     */
    val shouldDownloadExtraData: Boolean

    /**
     * Marks the assets to download; [downloadQueuedAssets] starts the work.
     */
    fun scheduleAssetsForDownload(vararg assets: AssetType)

    fun downloadQueuedAssets()

    fun isAssetDownloaded(asset: AssetType): Boolean

    fun isAssetDownloading(asset: AssetType): Boolean

    fun isDownloadInProgress(): Boolean
}
