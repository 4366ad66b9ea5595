/*
 * Defines the contract for joining an arena by id, which returns the joined arena or a plain
 * failure.
 */
package com.zenveria.seven.legacy.ui.screens.arenawaiting

import com.zenveria.seven.legacy.model.entities.Arena

interface JoinArenaUseCase {

    sealed class Result {
        data class Success(val arena: Arena): Result()
        object Failure: Result()
    }

    suspend fun joinArena(timeoutMs: Long = 5000, arenaId: Long): Result
}
