package com.zenveria.seven.legacy.service.download

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import com.zenveria.seven.service.download.AssetDownloadEvent
import com.zenveria.seven.service.download.AssetDownloadException
import com.zenveria.seven.service.download.AssetDownloadManagerImpl
import com.zenveria.seven.service.download.AssetDownloadStatus
import com.zenveria.seven.service.download.AssetType

/**
 * Collects asset download events: records the asset type of each event, updates the download
 * status map of [AssetDownloadManagerImpl], keeps the last [AssetDownloadException] and forwards
 * the event to the manager.
 */
class AssetDownloadStateCollector(
    val assetTypes: LinkedHashSet<AssetType>,
    val manager: AssetDownloadManagerImpl,
    val lastException: Ref.ObjectRef<AssetDownloadException?>
): FlowCollector<AssetDownloadEvent> {

    override suspend fun emit(value: AssetDownloadEvent) {
        assetTypes.add(value.assetType)
        // A failure returns the asset to PENDING_DOWNLOAD rather than to a failed state, while
        // start and progress events both map to DOWNLOADING.
        manager.assetStatuses[value.assetType] = when (value) {
            is AssetDownloadEvent.ProgressUpdate -> AssetDownloadStatus.DOWNLOADING
            is AssetDownloadEvent.DownloadComplete -> AssetDownloadStatus.DOWNLOADED
            is AssetDownloadEvent.DownloadFailure -> AssetDownloadStatus.PENDING_DOWNLOAD
            is AssetDownloadEvent.DownloadStarted -> AssetDownloadStatus.DOWNLOADING
        }
        val exception = (value as? AssetDownloadEvent.DownloadFailure)?.exception
        // Only AssetDownloadException failures are kept; other failures leave lastException
        // unchanged, so it holds the most recent matching one.
        if (exception is AssetDownloadException) {
            lastException.element = exception
        }
        // Forwarded after the state map update, so collectors of the event flow already see the new
        // status.
        manager.eventFlow.emit(value)
    }
}
