/*
 * Joins an arena through the repository. A non-null returned arena is wrapped as Success, and null
 * becomes Failure.
 */
package com.zenveria.seven.legacy.ui.screens.arenawaiting

import com.zenveria.seven.model.repositories.arena.ArenaRepository

class JoinArenaUseCaseImpl(
    private val arenaRepository: ArenaRepository
): JoinArenaUseCase {

    override suspend fun joinArena(timeoutMs: Long, arenaId: Long): JoinArenaUseCase.Result {

        val result = arenaRepository.joinArena(arenaId)

        return if (result != null) {
            JoinArenaUseCase.Result.Success(arena = result)
        } else {
            JoinArenaUseCase.Result.Failure
        }
    }
}
