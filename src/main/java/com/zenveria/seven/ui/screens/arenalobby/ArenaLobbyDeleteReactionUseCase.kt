/*
 * Suspending contract for deleting a reaction from a feed item, with timeoutMs defaulting to 5000.
 */
package com.zenveria.seven.ui.screens.arenalobby

interface ArenaLobbyDeleteReactionUseCase {
    sealed class Result {
        object SUCCESS : Result()
        object FAILURE : Result()
    }

    suspend fun deleteReaction(
        leagueFeedId: Long,
        timeoutMs: Long = 5000L
    ): Result
}
