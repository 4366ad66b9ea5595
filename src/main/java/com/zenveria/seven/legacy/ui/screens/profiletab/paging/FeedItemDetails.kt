/*
 * Holds reactions, comments and notes for feed items, each keyed by a Long id and empty by
 * default.
 */
package com.zenveria.seven.legacy.ui.screens.profiletab.paging

import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.FeedItemData

data class FeedItemDetails(
    val reactions: Map<Long, FeedItemData.Reactions> = emptyMap(),
    val comments: Map<Long, FeedItemData.Comments> = emptyMap(),
    val notes: Map<Long, String> = emptyMap()
)
