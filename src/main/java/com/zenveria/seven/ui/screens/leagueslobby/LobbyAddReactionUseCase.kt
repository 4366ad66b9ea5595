/*
 * Declares a suspending reaction request whose outcome is only success or failure.
 */
package com.zenveria.seven.ui.screens.leagueslobby

import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType

interface LobbyAddReactionUseCase {
    sealed class Result {
        object SUCCESS : Result()
        object FAILURE : Result()
    }

    /**
     * Reaction may be null; the timeout defaults to 5000 ms.
     */
    suspend fun addReaction(leagueFeedId: Long, reaction: ROReactionType?, timeoutMs: Long = 5000L): Result
}
