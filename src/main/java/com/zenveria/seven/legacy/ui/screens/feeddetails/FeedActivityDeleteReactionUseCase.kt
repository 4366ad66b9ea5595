/*
 * Contract for removing the reaction from a feed item, with a 5000 ms default timeout.
 */
package com.zenveria.seven.legacy.ui.screens.feeddetails

interface FeedActivityDeleteReactionUseCase {

    suspend fun deleteReaction(
        feedItemId: Long,
        timeoutMs: Long = 5000
    ): Result

    sealed class Result {
        object SUCCESS : Result()
        object FAILURE : Result()
    }
}
