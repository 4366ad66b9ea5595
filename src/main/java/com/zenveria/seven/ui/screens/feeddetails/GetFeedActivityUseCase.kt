/*
 * Contract for loading one feed item by activity or live-session id; each call waits up to
 * timeoutMs, 5000 by default, and returns SUCCESS with the item or FAILURE.
 */
package com.zenveria.seven.ui.screens.feeddetails

import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem

interface GetFeedActivityUseCase {
    suspend fun getFeedActivity(
        activityId: Long,
        timeoutMs: Long = 5000L
    ): Result

    suspend fun getFeedActivityForLiveSession(
        liveSessionId: Long,
        timeoutMs: Long = 5000L
    ): Result

    sealed class Result {
        object FAILURE: Result()
        data class SUCCESS(val feedActivityItem: ROFeedItem): Result()
    }
}
