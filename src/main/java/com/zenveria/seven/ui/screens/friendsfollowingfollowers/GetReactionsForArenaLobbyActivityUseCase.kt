/*
 * Declares the lobby-activity version of the reaction lookup: the timeout defaults to 5000 ms, and
 * the result is either SUCCESS with a list or FAILURE.
 */
package com.zenveria.seven.ui.screens.friendsfollowingfollowers

import com.zenveria.seven.model.data.remotemodel.objects.ROReaction

interface GetReactionsForArenaLobbyActivityUseCase {
    suspend fun getReactionsForLobbyActivity(
        lobbyActivityId: Long,
        timeoutMs: Long = 5000L
    ): Result

    sealed class Result {
        data class SUCCESS(val reactions: List<ROReaction>) : Result()
        object FAILURE : Result()
    }
}
