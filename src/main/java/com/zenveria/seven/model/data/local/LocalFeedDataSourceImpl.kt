/*
 * Backs the feed cache with AppPreferences, keyed by activity option. Writes go to preferences
 * first, and setFeedItems then reads the stored list back and passes it through the reaction
 * overlay, which saves its result again, so each stored page ends up with local reactions applied.
 * Reads wrap whatever is cached in an immutable persistent list.
 */
package com.zenveria.seven.model.data.local

import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.ui.customview.profile.UserActivityOptions
import com.zenveria.seven.ui.screens.profiletab.FeedData
import com.zenveria.seven.usecases.applyLocalReactionsToFeed
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

class LocalFeedDataSourceImpl(
    val appPreferences: AppPreferences
) : LocalFeedDataSource {

    override suspend fun fetchFeedItems(activityOption: UserActivityOptions): FeedData.FeedDataRaw {
        // A missing cache gives an empty list rather than null.
        val feedItems = appPreferences.getFeedsWithActivityOption(activityOption)?.toPersistentList() ?: persistentListOf()
        // Cached data is always flagged as complete and starting at offset 0, no matter how many
        // pages were stored.
        return FeedData.FeedDataRaw(
            feedItems = feedItems,
            noMoreFeedItemsAvailable = true,
            fetchOffset = 0
        )
    }

    override suspend fun setFeedItems(
        activityOption: UserActivityOptions,
        feedItems: List<ROFeedItem>,
        offset: Int
    ) {
        // The first page (offset 0) replaces the cache, and later pages use the update path. For
        // example, offset 20 updates the list and offset 0 overwrites it.
        if (offset > 0) {
            appPreferences.updateFeedsWithActivityOption(feedItems, activityOption)
        } else {
            appPreferences.setFeedsWithActivityOption(feedItems, activityOption)
        }
        // The returned list is ignored here; the call is made for its side effect of saving the
        // overlaid list back to preferences.
        applyLocalReactionsToFeed(activityOption, appPreferences.getFeedsWithActivityOption(activityOption))
    }

    override suspend fun updateFeedItem(activityOption: UserActivityOptions, feedItem: ROFeedItem) {
        appPreferences.updateFeedWithActivityOption(feedItem, activityOption)
    }

    override suspend fun applyLocalReactionsToFeed(
        activityOption: UserActivityOptions,
        feedItems: List<ROFeedItem>
    ): List<ROFeedItem> {
        // The fully qualified name calls the top-level use-case function rather than recursing
        // into this method of the same name; also then saves the overlaid result before returning
        // it.
        return com.zenveria.seven.usecases.applyLocalReactionsToFeed(feedItems).also {
            appPreferences.setFeedsWithActivityOption(it, activityOption)
        }
    }
}
