/*
 * Declares how to join an arena by id, returning either the joined Arena or a failure with no
 * data.
 */
package com.zenveria.seven.ui.screens.arenawaiting

import com.zenveria.seven.legacy.model.entities.Arena

interface JoinArenaUseCase {
    suspend fun joinArena(timeoutMs: Long = 5000L, arenaId: Long): Result
    sealed class Result {
        data class Success(val arena: Arena) : Result()
        object Failure: Result()
    }
}
