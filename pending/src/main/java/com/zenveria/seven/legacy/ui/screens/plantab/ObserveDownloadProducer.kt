/*
 * Bridges download-completed events from the use case's event bus into a producer channel: a
 * subscribed listener sends a fresh ReadyDownloadState on each success.
 */
package com.zenveria.seven.legacy.ui.screens.plantab

import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.ui.screens.plantab.ObserveAssetDownloadUseCaseImpl
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ObserveDownloadProducer(private val useCase: ObserveAssetDownloadUseCaseImpl) {

    suspend fun invoke(producerScope: ProducerScope<ReadyDownloadState>) {
        val listener =
            object : DownloadState.OnDownloadCompletedListener {
                override fun onSuccess() {
                    producerScope.trySend(ReadyDownloadState())
                }
            }

        useCase.eventBusProvider.eventBus.subscribeToEvents(listener, EventType.DOWNLOAD_COMPLETED)

        // Suspends until the producer channel closes, and only then unregisters the listener, so
        // the subscription lives exactly as long as the channel.
        producerScope.awaitClose { useCase.eventBusProvider.eventBus.unregisterFromEvents(listener) }
    }
}
