/*
 * Contract for sending an arena lobby comment, optionally under a parent feed id, waiting 5000 ms
 * by default for a success-or-failure result.
 */
package com.zenveria.seven.ui.screens.leagueslobby

import com.zenveria.seven.model.data.remotemodel.objects.ROComment

interface ArenaLobbySendCommentUseCase {
    suspend fun sendComment(
        comment: String,
        parentLeagueFeedId: Long?,
        arenaId: Long,
        timeoutMs: Long = 5000L
    ): Result?

    sealed class Result {
        data class SUCCESS(val comment: ROComment, val arenaFeedId: Long) : Result()
        object FAILURE: Result()
    }
}
