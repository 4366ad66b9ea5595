/*
 * Declares the delete-reaction contract, with the same 5000 ms default and SUCCESS or FAILURE
 * outcome.
 */
package com.zenveria.seven.ui.screens.feeddetails

interface FeedActivityDeleteReactionUseCase {
    suspend fun deleteReaction(feedItemId: Long, timeoutMs: Long = 5000L): Result

    sealed class Result {
        object SUCCESS : Result()
        object FAILURE : Result()
    }
}
