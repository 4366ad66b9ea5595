/*
 * Models the lobby screen's four display states; only READY carries data: the loaded activities
 * and whether another page can still be fetched.
 */
package com.zenveria.seven.ui.screens.arenalobby

import com.zenveria.seven.service.api.components.account.endpoints.ArenaLobbyActivity

sealed class ArenaLobbyViewState {
    object EMPTY : ArenaLobbyViewState()

    object LOADING : ArenaLobbyViewState()

    object ERROR : ArenaLobbyViewState()

    data class READY(
        val lobbyActivities: List<ArenaLobbyActivity>,
        val hasMoreItemsToLoad: Boolean
    ) : ArenaLobbyViewState()
}
