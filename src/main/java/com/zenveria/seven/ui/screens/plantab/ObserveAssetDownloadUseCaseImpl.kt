/*
 * Turns the event bus's download-complete callback into a cold Flow. Each collector subscribes its
 * own listener for DOWNLOAD_COMPLETED, and each callback emits a Downloaded result carrying that
 * callback's success flag.
 */
package com.zenveria.seven.ui.screens.plantab

import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.channels.trySendBlocking

class ObserveAssetDownloadUseCaseImpl(
    private val dataChangeManager: DataChangeManager
) : ObserveAssetDownloadUseCase {
    override fun observeDownload(): Flow<ObserveAssetDownloadUseCase.DownloadResult> = callbackFlow {
        val downloadListener = object : EventBus.AllDownloadsCompleteListener {
            override fun onAllAssetsDownloaded(success: Boolean, notifyUser: Boolean) {
                // trySendBlocking may block the thread that delivers the callback while the
                // channel buffer is full.
                trySendBlocking(ObserveAssetDownloadUseCase.DownloadResult.Downloaded(success))
            }
        }

        dataChangeManager.eventBus.subscribeToEvents(downloadListener, EventType.DOWNLOAD_COMPLETED)

        // Suspends until collection ends, then unsubscribes the same listener instance;
        // callbackFlow throws if its block returns without awaitClose.
        awaitClose {
            dataChangeManager.eventBus.unsubscribeFromEvents(downloadListener, EventType.DOWNLOAD_COMPLETED)
        }
    }
}
