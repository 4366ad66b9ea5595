/*
 * Holds the states a feed can be in: loading, loaded with remote items, or loaded with display
 * items. Each loaded state also carries an end-of-feed flag, a fetch offset and a mutable version
 * that starts at zero.
 */
package com.zenveria.seven.ui.screens.profiletab

import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.FeedItemData

import kotlinx.collections.immutable.ImmutableList

sealed class FeedData {
    data object Loading: FeedData()
    data class FeedDataRaw(
        var feedItems: ImmutableList<ROFeedItem>,
        val noMoreFeedItemsAvailable: Boolean,
        val fetchOffset: Int,
        var version: Int = 0,
    ): FeedData()
    data class FeedDataWithContent(
        var feedItems: ImmutableList<FeedItemData<*>>,
        val noMoreFeedItemsAvailable: Boolean,
        val fetchOffset: Int,
        var version: Int = 0
    ): FeedData()
}
