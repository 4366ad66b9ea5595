/*
 * A contract for fetching a lobby activity's reactions that reports FAILURE or SUCCESS with the
 * list. Callers that omit timeoutMs wait 5000 ms.
 */
package com.zenveria.seven.ui.screens.friendsfollowingfollowers

import com.zenveria.seven.model.data.remotemodel.objects.ROReaction

interface GetReactionsForLobbyActivityUseCase {

    suspend fun getReactionsForLobbyActivity(
        lobbyActivityId: Long,
        timeoutMs: Long = 5000L
    ): Result

    sealed class Result {
        object FAILURE : Result()
        data class SUCCESS(val reactions: List<ROReaction>) : Result()
    }
}
