/*
 * Joins an arena through the injected repository and turns its nullable answer into the use case's
 * result type.
 */
package com.zenveria.seven.ui.screens.arenawaiting

import com.zenveria.seven.model.repositories.arena.ArenaRepository

class JoinArenaUseCaseImpl constructor(
    private val arenaRepository: ArenaRepository
) : JoinArenaUseCase {

    override suspend fun joinArena(timeoutMs: Long, arenaId: Long): JoinArenaUseCase.Result {
        val arena = arenaRepository.joinArena(arenaId)
        // A null from the repository becomes Failure, and any non-null Arena is wrapped in
        // Success.
        return arena?.let {
            JoinArenaUseCase.Result.Success(it)
        } ?: run {
            JoinArenaUseCase.Result.Failure
        }
    }
}
