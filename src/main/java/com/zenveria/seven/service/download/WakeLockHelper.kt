package com.zenveria.seven.service.download

/**
 * Runs work while holding a wake lock.
 */
interface WakeLockHelper {
    /**
     * Executes [block] while holding a wake lock.
     */
    suspend fun withWakeLock(block: suspend () -> Unit)

    companion object {
        // Runs the block directly, without any wake lock
        val noOp: WakeLockHelper = object : WakeLockHelper {
            // The block runs in the caller's coroutine. Its exceptions and cancellation pass
            // straight through.
            override suspend fun withWakeLock(block: suspend () -> Unit) { block() }
        }
    }
}
