/*
 * Declares the feed operations: paged fetches bounded by an offset and an excludeAfter instant,
 * local updates and reaction merging keyed by a UserActivityOptions value that defaults to
 * ME_AND_FRIENDS, and notify methods for deletions and updates, each paired with a Flow getter
 * that delivers those events.
 */
package com.zenveria.seven.legacy.core.data.repository.feed

import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROGeneralResult
import com.zenveria.seven.legacy.ui.customview.profile.UserActivityOptions
import com.zenveria.seven.ui.screens.profiletab.FeedData
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow

interface FeedRepository {
    /**
     * fetchOffset defaults to 0, but excludeAfter has no default, so every caller must supply the
     * cutoff instant.
     */
    suspend fun fetchFeedItems(fetchOffset: Int = 0, activityOption: UserActivityOptions = UserActivityOptions.ME_AND_FRIENDS, excludeAfter: Instant): ROGeneralResult<FeedData>
    suspend fun updateLocalFeedItem(feedItem: ROFeedItem, activityOption: UserActivityOptions = UserActivityOptions.ME_AND_FRIENDS)
    suspend fun applyLocalReactionsToFeed(activityOption: UserActivityOptions = UserActivityOptions.ME_AND_FRIENDS, feedItems: List<ROFeedItem>): List<ROFeedItem>
    suspend fun getFeedChallenge(challengeId: String): ROGeneralResult<ROFeedItem>
    suspend fun getUserFeedItems(userId: String, fetchOffset: Int, excludeAfter: Instant): ROGeneralResult<FeedData>
    fun getFeedItemDeletedEvent(): Flow<ROFeedItem>
    fun getFeedUpdatedEvent(): Flow<ROFeedItem>
    fun notifyFeedItemDeleted(feedItem: ROFeedItem)
    fun notifyFeedItemUpdated(feedItem: ROFeedItem)
}
