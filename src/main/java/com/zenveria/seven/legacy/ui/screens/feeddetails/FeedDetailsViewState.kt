/*
 * Models the details screen as either Loading or Ready, where Ready carries the feed item together
 * with its comment list.
 */
package com.zenveria.seven.legacy.ui.screens.feeddetails

import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem

sealed class FeedDetailsViewState {
    
    data object Loading : FeedDetailsViewState()
    
    data class Ready(
        val feedItem: ROFeedItem,
        val comments: List<ROComment>
    ) : FeedDetailsViewState()
}
