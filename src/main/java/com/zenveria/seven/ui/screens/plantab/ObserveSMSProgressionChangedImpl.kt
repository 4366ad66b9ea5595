/*
 * Turns the event bus's progression-change callback into a Flow of Unit ticks. Each collector
 * subscribes its own listener for PROGRESSION_CHANGED, and cancelling the collection unsubscribes
 * it.
 */
package com.zenveria.seven.ui.screens.plantab

import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.channels.trySendBlocking

class ObserveSMSProgressionChangedImpl(
    private val dataChangeManager: DataChangeManager
) : ObserveSMSProgressionChanged {
    override fun observeSMCProgressionChanged(): Flow<Unit> = callbackFlow {
        val progressionListener = object : EventBus.ProgressionChangeListener {
            override fun onProgressionChanged() {
                // Unit carries no data, so each emission only signals that a change happened;
                // trySendBlocking may block the notifying thread while the buffer is full.
                trySendBlocking(Unit)
            }
        }

        dataChangeManager.eventBus.subscribeToEvents(progressionListener, EventType.PROGRESSION_CHANGED)

        awaitClose {
            dataChangeManager.eventBus.unsubscribeFromEvents(progressionListener, EventType.PROGRESSION_CHANGED)
        }
    }
}
