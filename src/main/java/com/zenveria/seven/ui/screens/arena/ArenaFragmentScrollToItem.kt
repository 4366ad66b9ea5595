/*
 * Jumps the list, without animation, to the item at index 2.
 */
package com.zenveria.seven.ui.screens.arena

import androidx.compose.foundation.lazy.LazyListState

suspend fun ArenaFragmentScrollToItem(listState: LazyListState) {
    listState.scrollToItem(2)
}
