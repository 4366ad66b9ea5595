/*
 * Declares suspend calls that load remote feed data (a single challenge item or offset-paged feed
 * pages), each wrapped in ROGeneralResult.
 */
package com.zenveria.seven.model.data.remote

import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROGeneralResult
import com.zenveria.seven.legacy.ui.customview.profile.UserActivityOptions
import com.zenveria.seven.ui.screens.profiletab.FeedData
import kotlin.time.Clock
import kotlin.time.Instant

interface RemoteFeedDataSource {
    suspend fun getFeedChallenge(challengeId: String): ROGeneralResult<ROFeedItem>
    /**
     * When omitted, excludeAfter defaults to Clock.System.now(), evaluated at each call.
     */
    suspend fun fetchFeedItems(
        fetchOffset: Int,
        activityOption: UserActivityOptions,
        excludeAfter: Instant = Clock.System.now()
    ): ROGeneralResult<FeedData>
    /**
     * Callers must pass excludeAfter explicitly here.
     */
    suspend fun getUserFeedItems(
        userId: String,
        fetchOffset: Int,
        excludeAfter: Instant
    ): ROGeneralResult<FeedData>
}
