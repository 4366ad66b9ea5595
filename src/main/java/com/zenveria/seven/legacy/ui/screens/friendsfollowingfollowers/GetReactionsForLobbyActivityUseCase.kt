/*
 * Declares a suspending lookup of reactions for a lobby activity that answers SUCCESS with the
 * list or FAILURE. timeoutMs defaults to 5000 ms.
 */
package com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers

import com.zenveria.seven.model.data.remotemodel.objects.ROReaction

interface GetReactionsForLobbyActivityUseCase {

    suspend fun getReactionsForLobbyActivity(
        lobbyActivityId: Long,
        timeoutMs: Long = 5000L
    ): Result

    sealed class Result {
        data class SUCCESS(val reactions: List<ROReaction>) : Result()

        object FAILURE : Result()
    }
}
