/*
 * Contract for a local cache of profile feed items, kept separately for each user activity option,
 * whose implementation stores fetched pages, patches single items and overlays locally recorded
 * reactions.
 */
package com.zenveria.seven.model.data.local

import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.legacy.ui.customview.profile.UserActivityOptions
import com.zenveria.seven.ui.screens.profiletab.FeedData

interface LocalFeedDataSource {
    suspend fun fetchFeedItems(activityOption: UserActivityOptions): FeedData.FeedDataRaw
    /**
     * In the implementation, an offset of zero or less replaces the cached list, while any larger
     * offset goes through the preferences update path instead.
     */
    suspend fun setFeedItems(activityOption: UserActivityOptions, feedItems: List<ROFeedItem>, offset: Int)
    suspend fun updateFeedItem(activityOption: UserActivityOptions, feedItem: ROFeedItem)
    suspend fun applyLocalReactionsToFeed(activityOption: UserActivityOptions, feedItems: List<ROFeedItem>): List<ROFeedItem>
}
