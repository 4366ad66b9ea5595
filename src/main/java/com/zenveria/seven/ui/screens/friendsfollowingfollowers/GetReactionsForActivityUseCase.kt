package com.zenveria.seven.ui.screens.friendsfollowingfollowers

import com.zenveria.seven.model.data.remotemodel.objects.ROReaction

interface GetReactionsForActivityUseCase {
    /**
     * Fetch reactions for the given activity.
     * - timeoutMs sets the upper bound before returning FAILURE.
     */
    suspend fun getReactionsForActivity(activityId: Long, timeoutMs: Long = 5000L): Result

    /**
     * SUCCESS may carry an empty list, which is still distinct from FAILURE.
     */
    sealed class Result {
        data class SUCCESS(val reactions: List<ROReaction>) : Result()
        object FAILURE : Result()
    }
}
