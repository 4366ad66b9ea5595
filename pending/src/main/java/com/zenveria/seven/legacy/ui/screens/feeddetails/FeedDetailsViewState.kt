package com.zenveria.seven.legacy.ui.screens.feeddetails

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROComment
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROFeedItem

/**
 * Ready always carries both the feed item and its comment list, while Loading carries neither.
 */
sealed class FeedDetailsViewState {
    
    data object Loading : FeedDetailsViewState()
    
    data class Ready(
        val feedItem: ROFeedItem,
        val comments: List<ROComment>
    ) : FeedDetailsViewState()
}
