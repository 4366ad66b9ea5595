package com.zenveria.seven.ui.screens.plantab

import kotlinx.coroutines.flow.Flow

/**
 * Observes asset download completion and emits success/failure status.
 */
interface ObserveAssetDownloadUseCase {
    fun observeDownload(): Flow<DownloadResult>

    sealed class DownloadResult {
        // success is false when downloads finished unsuccessfully; completion is still reported
        // either way.
        data class Downloaded(val success: Boolean) : DownloadResult()
        object NotDownloaded : DownloadResult()
    }
}
