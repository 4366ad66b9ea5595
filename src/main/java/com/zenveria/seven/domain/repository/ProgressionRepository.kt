package com.zenveria.seven.domain.repository

import com.zenveria.seven.domain.model.ProgressionEvent
import com.zenveria.seven.domain.model.ProgressionResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the latest calculated progression and announces progression events.
 */
interface ProgressionRepository {

    /** The latest progression; an empty one until the stored progression is loaded. */
    val progression: StateFlow<ProgressionResult>

    /** Progression events, as they are emitted. */
    val events: Flow<ProgressionEvent>

    /** The latest progression, after waiting for the stored one to be loaded. */
    suspend fun awaitProgression(): ProgressionResult

    /** Publishes [progression] as the latest and stores it. */
    fun update(progression: ProgressionResult)

    suspend fun emitEvent(event: ProgressionEvent)

    /** Resets the progression to empty and removes the stored one. */
    fun clear()
}
