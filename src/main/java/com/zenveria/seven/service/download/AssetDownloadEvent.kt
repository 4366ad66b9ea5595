/*
 * A sealed set of download events, each carrying its asset so collectors can follow several assets
 * through one stream.
 */
package com.zenveria.seven.service.download

sealed interface AssetDownloadEvent {
    val assetType: AssetType

    data class DownloadStarted(override val assetType: AssetType) : AssetDownloadEvent

    /**
     * As emitted by AmazonS3AssetDownloader, progress covers the whole batch, not just this asset.
     */
    data class ProgressUpdate(val progress: Float, override val assetType: AssetType) : AssetDownloadEvent

    data class DownloadComplete(override val assetType: AssetType) : AssetDownloadEvent

    data class DownloadFailure(val exception: Throwable, override val assetType: AssetType) : AssetDownloadEvent
}
