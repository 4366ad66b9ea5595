package com.zenveria.seven.ui.screens.leagueslobby

import com.zenveria.seven.model.data.remotemodel.objects.ROComment

interface LobbySendCommentUseCase {
    suspend fun sendComment(
        comment: String,
        parentLeagueFeedId: Long?,
        timeoutMs: Long = 5000L
    ): Result

    sealed class Result {
        /**
         * leagueFeedId is taken from the server response, not from the parent id that was passed
         * in.
         */
        data class SUCCESS(val comment: ROComment, val leagueFeedId: Long) : Result()
        object FAILURE : Result()
    }
}
