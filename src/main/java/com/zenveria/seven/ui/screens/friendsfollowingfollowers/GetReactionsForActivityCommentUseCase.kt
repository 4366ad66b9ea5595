/*
 * Declares a suspending lookup of one activity comment's reactions, returning SUCCESS with the
 * list or FAILURE, with a 5000 ms default wait.
 */
package com.zenveria.seven.ui.screens.friendsfollowingfollowers

import com.zenveria.seven.model.data.remotemodel.objects.ROReaction

interface GetReactionsForActivityCommentUseCase {
    suspend fun getReactionsForActivityComment(
        activityId: Long,
        commentId: Long,
        timeoutMs: Long = 5000L
    ): Result

    sealed class Result {
        data class SUCCESS(val reactions: List<ROReaction>) : Result()
        object FAILURE : Result()
    }

}
