/*
 * Holds the current progression in a StateFlow that starts as an empty result and takes the stored
 * one once the initial load finishes. Updates and clears change memory at once and reach storage
 * in the background. Events go through a shared flow that keeps no history.
 */
package com.zenveria.seven.data.repository

import com.zenveria.seven.core.utils.TimeProvider
import com.zenveria.seven.data.datasource.progression.ProgressionDataSource
import com.zenveria.seven.domain.model.ProgressionEvent
import com.zenveria.seven.domain.model.ProgressionResult
import com.zenveria.seven.domain.repository.ProgressionRepository
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * [ProgressionRepository] kept in memory and persisted through [progressionDataSource]. The stored
 * progression is loaded once, on [appScope], when the repository is created; writes also run on
 * [appScope].
 */
class ProgressionRepositoryImpl(
    val progressionDataSource: ProgressionDataSource,
    private val timeProvider: TimeProvider,
    private val appScope: CoroutineScope,
) : ProgressionRepository {

    /**
     * Observers see this empty progression until the stored one is loaded, and awaitProgression
     * waits until that point.
     */
    private val state = MutableStateFlow(ProgressionResult.empty(timeProvider.now()))
    private val loaded = CompletableDeferred<Unit>()
    /**
     * There is no replay, so a new collector only sees later events. With no collector an event is
     * dropped, and emit suspends only once 16 events are waiting for a slow collector.
     */
    private val mutableEvents = MutableSharedFlow<ProgressionEvent>(extraBufferCapacity = 16)

    override val progression: StateFlow<ProgressionResult> = state.asStateFlow()

    override val events: Flow<ProgressionEvent> = mutableEvents.asSharedFlow()

    init {
        appScope.launch {
            try {
                // A null result means nothing is stored, so the empty progression stays.
                progressionDataSource.getProgression()?.let { stored -> state.value = stored }
            } finally {
                // This runs in finally, so a failing load still releases every awaitProgression
                // caller instead of leaving it suspended.
                loaded.complete(Unit)
            }
        }
    }

    override suspend fun awaitProgression(): ProgressionResult {
        loaded.await()
        return state.value
    }

    override fun update(progression: ProgressionResult) {
        state.value = progression
        // The save is launched, not awaited, so update returns before the stored copy changes.
        appScope.launch { progressionDataSource.saveProgression(progression) }
    }

    override suspend fun emitEvent(event: ProgressionEvent) {
        mutableEvents.emit(event)
    }

    override fun clear() {
        state.value = ProgressionResult.empty(timeProvider.now())
        appScope.launch { progressionDataSource.clearProgression() }
    }
}
