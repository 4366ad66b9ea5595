package com.zenveria.seven.service.download

/**
 * Interface definition for a callback to be invoked regarding the progress
 * of each asset to be downloaded.
 */
interface DownloadProgressListener {

    fun onDownloadStarted()
    /**
     * Progress is reported per asset, so each value belongs to the given assetType.
     */
    fun onDownloadProgress(progress: Int, assetType: AssetType)
    fun onDownloadCompleted(isSuccess: Boolean)
}
