/*
 * Contract for fetching an arena by id within a timeout, giving Success with the arena or a single
 * Failure.
 */
package com.zenveria.seven.ui.screens.arenawaiting

import com.zenveria.seven.model.entities.Arena

interface GetArenaDetailsUseCase {
    suspend fun getArena(arenaId: Long, timeoutMs: Long = 5000L): Result

    sealed class Result {
        data class Success(val arena: Arena) : Result()
        object Failure : Result()
    }
}
