/*
 * Edits and removals of single feed items, each carrying the item they apply to.
 */
package com.zenveria.seven.legacy.ui.screens.profiletab.paging.manager

import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.FeedItemData

sealed class ModificationEvent {
    data class Edit(val item: FeedItemData<*>) : ModificationEvent()
    data class Remove(val item: FeedItemData<*>) : ModificationEvent()
}
