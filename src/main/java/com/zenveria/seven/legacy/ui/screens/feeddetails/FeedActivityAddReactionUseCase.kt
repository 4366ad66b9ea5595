/*
 * Contract for adding a reaction of a given type to a feed item, with a 5000 ms default timeout
 * and a two-outcome result.
 */
package com.zenveria.seven.legacy.ui.screens.feeddetails

import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType

interface FeedActivityAddReactionUseCase {

    suspend fun addReaction(
        feedItemId: Long,
        reaction: ROReactionType,
        timeoutMs: Long = 5000
    ): Result

    sealed class Result {
        object SUCCESS : Result()
        object FAILURE : Result()
    }
}
