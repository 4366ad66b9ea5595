/*
 * Contract for arena data: a refreshable, observable summary in Loading, Error or Success state, a
 * synchronous latest snapshot, and joining an arena by id with a nullable result.
 */
package com.zenveria.seven.model.repositories.arena

import com.zenveria.seven.legacy.model.entities.Arena
import com.zenveria.seven.model.entities.ArenasSummary
import kotlinx.coroutines.flow.Flow

interface ArenaRepository {

    suspend fun refresh()

    fun observeArenasSummary(refreshIfNeeded: Boolean = true): Flow<ArenasSummaryResult>

    fun getLatest(): ArenasSummaryResult

    suspend fun joinArena(arenaId: Long): Arena?

    sealed class ArenasSummaryResult {
        data class Success(val arenaSummary: ArenasSummary) :  ArenasSummaryResult()
        object Error : ArenasSummaryResult()
        object Loading : ArenasSummaryResult()
    }
}
