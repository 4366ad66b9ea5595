/*
 * Declares the suspend operations for feed data: paged fetches by activity option or by user id,
 * each bounded by an offset and an Instant, merging local reactions into fetched items, storing
 * one item locally, and loading one challenge item.
 */
package com.zenveria.seven.model.repositories.feed

import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROGeneralResult
import com.zenveria.seven.legacy.ui.customview.profile.UserActivityOptions
import com.zenveria.seven.ui.screens.profiletab.FeedData
import kotlin.time.Instant

interface FeedRepository {
    suspend fun fetchFeedItems(fetchOffset: Int, activityOption: UserActivityOptions, excludeAfter: Instant): ROGeneralResult<FeedData>
    suspend fun getUserFeedItems(userId: String, fetchOffset: Int, excludeAfter: Instant): ROGeneralResult<FeedData>
    /**
     * Callers should use the returned list, since the merged items come back as the result.
     */
    suspend fun applyLocalReactionsToFeed(activityOption: UserActivityOptions, feedItems: List<ROFeedItem>): List<ROFeedItem>
    suspend fun updateLocalFeedItem(feedItem: ROFeedItem, activityOption: UserActivityOptions)
    suspend fun getFeedChallenge(challengeId: String): ROGeneralResult<ROFeedItem>
}
