/*
 * Wraps the asset download of one workout in a cold callbackFlow, so each collection runs its own
 * checks. Work that is needed subscribes a listener on the event bus, starts the download on the
 * app background scope and waits. The listener, the event bus and the flow's channel work together
 * until the channel is closed or the collector cancels.
 */
package com.zenveria.seven.legacy.core.data.usecase

import com.zenveria.seven.annotations.AppBackgroundScope
import com.zenveria.seven.legacy.core.data.model.Workout
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.service.download.AssetDownloadModelManager
import com.zenveria.seven.usecases.CheckConnectivityUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

/**
 * Makes sure the assets of a workout are on the device. Emits DOWNLOADED at once when they are;
 * otherwise NO_CONNECTION without a connection, else DOWNLOADING, queues the downloads on the
 * background scope and emits DOWNLOADED once the downloads have completed.
 */
class DownloadWorkoutUseCase(
    @AppBackgroundScope private val backgroundScope: CoroutineScope,
    private val dataChangeManager: DataChangeManager,
    private val checkConnectivityUseCase: CheckConnectivityUseCase,
    private val isWorkoutDownloaded: IsWorkoutDownloadedUseCase,
    private val assetDownloadModelManager: AssetDownloadModelManager,
) {

    /**
     * Each early branch sends one state and then closes the channel, so the collector completes
     * after that single value.
     */
    operator fun invoke(workout: Workout): Flow<WorkoutDownloadState> = callbackFlow {
        if (isWorkoutDownloaded(workout)) {
            send(WorkoutDownloadState.DOWNLOADED)
            close()
            return@callbackFlow
        }
        if (!checkConnectivityUseCase.hasConnectivity()) {
            send(WorkoutDownloadState.NO_CONNECTION)
            close()
            return@callbackFlow
        }

        // The listener is not a suspending callback. It launches in the producer scope so that it
        // can call the suspending download check and send.
        val listener = EventBus.AllDownloadsCompleteListener { _, _ ->
            launch {
                if (isWorkoutDownloaded(workout)) {
                    send(WorkoutDownloadState.DOWNLOADED)
                    close()
                } else {
                    // This path leaves the flow open, so a later DOWNLOAD_COMPLETED event can
                    // still produce DOWNLOADED.
                    send(WorkoutDownloadState.NOT_DOWNLOADED)
                }
            }
        }
        // The listener is registered before the download is started, so a completion event raised
        // while the download runs has a listener to reach.
        dataChangeManager.eventBus.subscribeToEvents(listener, EventType.DOWNLOAD_COMPLETED)
        send(WorkoutDownloadState.DOWNLOADING)
        // The download is launched in backgroundScope rather than the flow's scope, so cancelling
        // the collector does not cancel the download.
        backgroundScope.launch { assetDownloadModelManager.initDownloadWorkoutsData(false) }

        // awaitClose keeps the producer alive until close() or cancellation, then removes the
        // listener from every event on the bus.
        awaitClose { dataChangeManager.eventBus.unsubscribeFromAll(listener) }
    }
}
