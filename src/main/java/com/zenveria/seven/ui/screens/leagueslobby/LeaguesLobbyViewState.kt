/*
 * Models the lobby screen's four states; only READY carries data: the loaded activities and
 * whether another page may still be fetched.
 */
package com.zenveria.seven.ui.screens.leagueslobby

import com.zenveria.seven.service.api.components.account.endpoints.LeagueLobbyActivity

sealed class LeaguesLobbyViewState {
    data class READY(
        val lobbyActivities: List<LeagueLobbyActivity>,
        val hasMoreItemsToLoad: Boolean
    ) : LeaguesLobbyViewState()

    object EMPTY : LeaguesLobbyViewState()

    object LOADING : LeaguesLobbyViewState()

    object ERROR : LeaguesLobbyViewState()
}
