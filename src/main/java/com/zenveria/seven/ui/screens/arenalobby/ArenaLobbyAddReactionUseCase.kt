/*
 * Suspending contract for adding a reaction to a lobby feed item. It reports only SUCCESS or
 * FAILURE, and timeoutMs defaults to 5000.
 */
package com.zenveria.seven.ui.screens.arenalobby

import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType

interface ArenaLobbyAddReactionUseCase {
    sealed class Result {
        object SUCCESS : Result()
        object FAILURE : Result()
    }

    suspend fun addReaction(
        leagueFeedId: Long,
        reaction: ROReactionType?,
        timeoutMs: Long = 5000L
    ): Result
}
