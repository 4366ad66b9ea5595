package com.zenveria.seven.ui.screens.feeddetails

import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem

interface GetFeedActivityUseCase {
    suspend fun getFeedActivity(
        activityId: Long,
        timeoutMs: Long
    ): Result

    suspend fun getFeedActivityForLiveSession(
        liveSessionId: Long,
        timeoutMs: Long
    ): Result

    /**
     * Shared by both lookups. FAILURE carries no detail, and SUCCESS holds the fetched item.
     */
    sealed class Result {
        object FAILURE: Result()
        data class SUCCESS(val feedActivityItem: ROFeedItem): Result()
    }
}
