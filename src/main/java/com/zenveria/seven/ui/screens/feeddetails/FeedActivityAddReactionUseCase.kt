/*
 * Declares the add-reaction contract: a suspending call with a 5000 ms default limit and a
 * two-value outcome.
 */
package com.zenveria.seven.ui.screens.feeddetails

import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType

interface FeedActivityAddReactionUseCase {
    suspend fun addReaction(feedItemId: Long, reaction: ROReactionType, timeoutMs: Long = 5000L): Result

    sealed class Result {
        object SUCCESS : Result()
        object FAILURE : Result()
    }
}
