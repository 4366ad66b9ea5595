package com.zenveria.seven.legacy.ui.customview.feeditem.compose.data

import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem

/**
 * A change made to a feed item elsewhere (feed details, reactions) that the feed lists apply to
 * their loaded rows.
 */
sealed class FeedItemModificationData {
    /** The reactions changed; [latestData] holds the item with the new counts. */
    data class ReactionModification(val latestData: ROFeedItem) : FeedItemModificationData()

    /** The feed activity was deleted. */
    data object DeleteFeedActivityModification : FeedItemModificationData()

    /** Comments were added or removed. */
    data class CommentModification(val latestData: ROFeedItem) : FeedItemModificationData()
}
