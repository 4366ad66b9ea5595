/*
 * On each scroll callback, reads the first fully visible and last visible positions from the lobby
 * list's LinearLayoutManager, asks the fragment's view model for more items once the last adapter
 * row is visible, and shows or hides the footer's jump button by how far the list has scrolled.
 */
package com.zenveria.seven.ui.screens.arenalobby

import com.zenveria.seven.legacy.ui.screens.arenalobby.ArenaLobbyFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

// Loads more lobby items near the end of the list and toggles the scroll-to-most-recent button.
class ArenaLobbyScrollListener(
    private val fragment: ArenaLobbyFragment,
    private val state: ArenaLobbyViewState
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val firstVisibleItem =
            (fragment.binding.lobbyItems.layoutManager as LinearLayoutManager)
                .findFirstCompletelyVisibleItemPosition()
        val lastVisibleItem =
            (fragment.binding.lobbyItems.layoutManager as LinearLayoutManager)
                .findLastVisibleItemPosition()
        // The state is cast to READY, so building this listener with any other state makes the
        // first scroll throw ClassCastException; hasMoreItemsToLoad comes from the instance passed
        // in.
        if ((state as ArenaLobbyViewState.READY).hasMoreItemsToLoad &&
            lastVisibleItem != RecyclerView.NO_POSITION
        ) {
            val adapter = fragment.binding.lobbyItems.adapter
            // With 20 items the fetch fires once position 19 is at least partly visible; a null
            // adapter skips it.
            if (adapter != null && lastVisibleItem >= adapter.itemCount - 1) {
                fragment.viewModel.fetchMoreItems()
            }
        }
        // Positions 0 to 3 and NO_POSITION (-1) hide the button; it shows once the fifth item or a
        // later one is the first fully visible.
        if (firstVisibleItem >= 4) {
            fragment.footerBinding?.scrollToMostRecent?.show()
        } else {
            fragment.footerBinding?.scrollToMostRecent?.hide()
        }
    }
}
