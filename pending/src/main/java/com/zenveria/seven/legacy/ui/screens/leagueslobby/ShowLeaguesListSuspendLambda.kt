/*
 * Turns a loaded list of league lobby activities into lobby view state, then opens the comment
 * area if it was hidden.
 */
package com.zenveria.seven.legacy.ui.screens.leagueslobby

import com.zenveria.seven.service.api.components.account.endpoints.LeagueLobbyActivity
import com.zenveria.seven.ui.screens.leagueslobby.LeaguesLobbyViewState

internal fun showLeaguesList(
    items: ArrayList<LeagueLobbyActivity>,
    model: LeaguesLobbyViewModel,
    moreItemsToLoad: Boolean?,
) {
    if (items.isEmpty()) {
        model.mutableLobbyState.value = LeaguesLobbyViewState.EMPTY
    } else {
        // A null moreItemsToLoad keeps the flag from leaguesLobbyViewState when that is READY,
        // else false; for example, null over a READY state whose flag is true stays true.
        model.mutableLobbyState.value = LeaguesLobbyViewState.READY(
            items, moreItemsToLoad
                ?: (model.leaguesLobbyViewState.value as? LeaguesLobbyViewState.READY)?.hasMoreItemsToLoad
                ?: false
        )
    }

    // Only HIDDEN moves to INITIAL. Any other comment state is kept as it is.
    if (model.leaguesLobbyCommentViewState.value == LeaguesLobbyCommentViewState.HIDDEN) {
        model.mutableCommentState.value = LeaguesLobbyCommentViewState.INITIAL
    }
}
