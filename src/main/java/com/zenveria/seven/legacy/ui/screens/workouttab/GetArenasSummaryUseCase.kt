/*
 * Arena summary contract: a suspending forceRefresh, and observeArenasSummary streaming
 * ArenaRepository results, by default refreshing if needed with timeoutMs set to 5000.
 */
package com.zenveria.seven.legacy.ui.screens.workouttab

import com.zenveria.seven.model.repositories.arena.ArenaRepository

import kotlinx.coroutines.flow.Flow

interface GetArenasSummaryUseCase {
    suspend fun forceRefresh()

    fun observeArenasSummary(
        refreshIfNeeded: Boolean = true,
        timeoutMs: Long = 5000L,
    ): Flow<ArenaRepository.ArenasSummaryResult>
}
