package com.zenveria.seven.ui.screens.profiletab

import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.FeedItemData
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import java.io.Closeable

/**
 * Closeable, so owners close it when done. The default mapROFeedItems maps items one at a time in
 * order, drops those mapped to null, and returns an empty list, never null.
 */
interface FeedItemMapper: Closeable {

    /**
     * Maps a ROFeedItem to a FeedItemData
     * @param roFeedItem The ROFeedItem to map to a FeedItemData
     * @return FeedItemData, or null if the item could not be mapped.
     */
    suspend fun mapROFeedItem(roFeedItem: ROFeedItem): FeedItemData<*>?

    /**
     * Maps ROFeedItems to FeedItemData
     * @param roFeedItems The ROFeedItems to map to FeedItemData
     * @return ImmutableList of the mapped FeedItemData
     */
    suspend fun mapROFeedItems(roFeedItems: List<ROFeedItem>): ImmutableList<FeedItemData<*>>? =
        roFeedItems.mapNotNull { mapROFeedItem(it) }.toImmutableList()
}
