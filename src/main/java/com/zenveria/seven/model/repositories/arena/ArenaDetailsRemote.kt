/*
 * Suspending remote call that joins an arena by id, yielding the joined Arena or Failure.
 */
package com.zenveria.seven.model.repositories.arena

import com.zenveria.seven.legacy.model.entities.Arena

interface ArenaDetailsRemote {

    sealed class Result {
        object Failure : Result()
        data class Success(val arena: Arena) : Result()
    }

    suspend fun joinArena(timeoutMs: Long, arenaId: Long): Result

}
