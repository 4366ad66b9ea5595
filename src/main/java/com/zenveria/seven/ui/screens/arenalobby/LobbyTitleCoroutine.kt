/*
 * Sets the fragment's title to the lobby string after a 150 ms pause.
 */
package com.zenveria.seven.ui.screens.arenalobby

import com.zenveria.seven.legacy.ui.screens.arenalobby.ArenaLobbyFragment
import com.zenveria.seven.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun LobbyTitleCoroutine(fragment: ArenaLobbyFragment) {
    withContext(Dispatchers.IO) { delay(150) }
    // Runs on the caller's dispatcher once withContext returns.
    fragment.title = fragment.getString(R.string.lobby)
}
