/*
 * Drives paging and the scroll-to-most-recent button from the list's scroll position, using a
 * state captured when the listener is built.
 */
package com.zenveria.seven.ui.screens.leagueslobby

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LobbyScrollListener(
    private val fragment: LeaguesLobbyFragment,
    private val state: LeaguesLobbyViewState
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val firstVisibleInListview =
            (fragment.binding.lobbyItems.layoutManager as LinearLayoutManager)
                .findFirstCompletelyVisibleItemPosition()

        val lastVisibleInListview =
            (fragment.binding.lobbyItems.layoutManager as LinearLayoutManager)
                .findLastVisibleItemPosition()

        // The state is cast to READY, so this listener must only be attached while READY is shown,
        // or the cast throws.
        if (
            (state as LeaguesLobbyViewState.READY).hasMoreItemsToLoad &&
            lastVisibleInListview != -1
        ) {
            fragment.binding.lobbyItems.adapter?.let { a ->
                if (lastVisibleInListview >= a.itemCount - 1) {
                    fragment.viewModel.fetchMoreItems()
                }
            }
        }
        // If index 3 is the first fully visible item, the button hides; at index 4 it shows. When
        // nothing is fully visible (-1), it hides.
        if (firstVisibleInListview >= 4) {
            fragment.stickyFooterBinding?.scrollToMostRecent?.show()
        } else {
            fragment.stickyFooterBinding?.scrollToMostRecent?.hide()
        }
    }
}
