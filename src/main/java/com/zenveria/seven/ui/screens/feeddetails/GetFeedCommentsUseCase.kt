/*
 * Contract for loading a feed item's comments, suspending up to timeoutMs (5000 by default) and
 * returning the list or FAILURE.
 */
package com.zenveria.seven.ui.screens.feeddetails

import com.zenveria.seven.model.data.remotemodel.objects.ROComment

interface GetFeedCommentsUseCase {
    suspend fun getFeedComments(feedItemId: Long, timeoutMs: Long = 5000L): Result

    sealed class Result {
        data class SUCCESS(val feedComments: List<ROComment>) : Result()
        data object FAILURE : Result()
    }
}
