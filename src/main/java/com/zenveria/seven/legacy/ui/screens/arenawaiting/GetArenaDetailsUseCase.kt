/*
 * Defines the contract for fetching one arena by id within a time limit, which defaults to 5000
 * ms, and returns either the arena or a plain failure.
 */
package com.zenveria.seven.legacy.ui.screens.arenawaiting

import com.zenveria.seven.legacy.model.entities.Arena

interface GetArenaDetailsUseCase {

    sealed class Result {
        data class Success(val arena: Arena): Result()
        object Failure: Result()
    }

    suspend fun getArena(arenaId: Long, timeoutMs: Long = 5000): Result
}
