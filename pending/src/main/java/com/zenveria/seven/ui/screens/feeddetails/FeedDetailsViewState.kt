/*
 * Feed details screen state: Loading until the feed item and its comment list are both available,
 * then Ready with both together.
 */
package com.zenveria.seven.ui.screens.feeddetails

import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem

sealed class FeedDetailsViewState {
    data object Loading : FeedDetailsViewState()
    data class Ready(
        val feedItem: ROFeedItem,
        val comments: List<ROComment>
    ) : FeedDetailsViewState()
}
