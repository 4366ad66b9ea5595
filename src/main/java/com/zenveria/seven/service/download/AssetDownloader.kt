/*
 * Declares a source of download events for a list of asset types.
 */
package com.zenveria.seven.service.download

import kotlinx.coroutines.flow.Flow

interface AssetDownloader {
    fun downloadAssets(assetTypes: List<AssetType>): Flow<AssetDownloadEvent>
}
