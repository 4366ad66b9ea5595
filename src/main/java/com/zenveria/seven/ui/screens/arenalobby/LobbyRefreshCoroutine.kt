/*
 * Once a minute until the end time passes, tells the lobby list's adapter on the main thread that
 * its data changed.
 */
package com.zenveria.seven.ui.screens.arenalobby

import com.zenveria.seven.legacy.ui.screens.arenalobby.ArenaLobbyFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun LobbyRefreshCoroutine(endSeconds: Long, fragment: ArenaLobbyFragment) {
    // The check runs before each wait, so one refresh can land after the end.
    while (endSeconds * 1000 - System.currentTimeMillis() > 0L) {
        delay(1000 * 60)

        withContext(Dispatchers.Main) {
            fragment.binding.lobbyItems.adapter?.notifyDataSetChanged()
        }
    }
}
