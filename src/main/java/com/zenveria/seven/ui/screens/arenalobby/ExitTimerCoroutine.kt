/*
 * Waits until endSeconds, read as epoch seconds, then presses back on the fragment's activity from
 * the main thread.
 */
package com.zenveria.seven.ui.screens.arenalobby

import com.zenveria.seven.legacy.ui.screens.arenalobby.ArenaLobbyFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun ExitTimerCoroutine(endSeconds:Long, fragment: ArenaLobbyFragment) {
    // A past end time gives a non-positive delay, which returns at once.
    delay(endSeconds*1000 - System.currentTimeMillis())

    withContext(Dispatchers.Main) {
        fragment.baseActivity.onBackPressed()
    }
}
