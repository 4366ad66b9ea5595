package com.zenveria.seven.ui.screens.leagueslobby

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Refreshes the lobby list once a minute until the timestamp (in seconds) has passed
suspend fun LeaguesLobbyFragment.lobbyItemsRefresher(timestamp: Long) {

    // The check runs before each minute-long wait, so one refresh can run after the timestamp.
    while (timestamp*1000 - System.currentTimeMillis() > 0) {
        delay(1000 * 60)
        withContext(Dispatchers.Main) {
            (binding.lobbyItems.adapter)?.notifyDataSetChanged()
        }
    }
}
