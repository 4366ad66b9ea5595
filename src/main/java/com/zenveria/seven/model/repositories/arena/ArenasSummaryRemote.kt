/*
 * Suspending fetch of the arenas summary under a caller-given timeout, yielding Success or
 * Failure.
 */
package com.zenveria.seven.model.repositories.arena

import com.zenveria.seven.model.entities.ArenasSummary

interface ArenasSummaryRemote {

    sealed class Result {
        object Failure : Result()
        data class Success(val arenaSummary: ArenasSummary) : Result()
    }

    suspend fun getArenasSummary(timeoutMs: Long): Result
}
