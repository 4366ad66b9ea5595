package com.zenveria.seven.core.sync

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Serialises reads of the synced data: a block run through [forReading] waits until no other such
 * block is running, so two calculations never read the database at the same time.
 */
class SyncReadLock {
    private val mutex = Mutex()

    /** Runs [block] while holding the lock and returns its result. */
    suspend fun <T> forReading(block: suspend () -> T): T = mutex.withLock { block() }
}
