/*
 * Passes a non-null feed item to the model's list update and ignores null.
 */
package com.zenveria.seven.ui.screens.profiletab

import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem

internal suspend fun feedItemEventHandler(model: ProfileTabViewModel, feedItem: ROFeedItem?) {
    feedItem?.let { model.updateFeedItemInList(it) }
}
