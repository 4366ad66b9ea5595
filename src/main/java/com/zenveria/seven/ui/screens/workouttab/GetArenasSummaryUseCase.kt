/*
 * Defines observing the arena summary as a flow of results, plus a way to force a repository
 * refresh.
 */
package com.zenveria.seven.ui.screens.workouttab

import com.zenveria.seven.model.repositories.arena.ArenaRepository
import kotlinx.coroutines.flow.Flow

interface GetArenasSummaryUseCase {
    fun observeArenasSummary(
        refreshIfNeeded: Boolean,
        timeoutMs: Long = 5000L
    ): Flow<ArenaRepository.ArenasSummaryResult>
    suspend fun forceRefresh()
}
