/*
 * Suspending contract that deletes a reaction by feed id and yields only success or failure.
 */
package com.zenveria.seven.ui.screens.leagueslobby

interface LobbyDeleteReactionUseCase {
    suspend fun deleteReaction(
        leagueFeedId: Long,
        timeoutMs: Long = 5000L
    ): Result

    sealed class Result {
        object SUCCESS : Result()
        object FAILURE : Result()
    }
}
