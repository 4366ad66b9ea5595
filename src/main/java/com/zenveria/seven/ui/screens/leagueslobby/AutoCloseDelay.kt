package com.zenveria.seven.ui.screens.leagueslobby

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Waits until the given timestamp (in seconds) and then leaves the lobby
suspend fun LeaguesLobbyFragment.autoCloseDelay(timestamp: Long) {
    // Seconds become milliseconds. A past timestamp gives a non-positive delay, which returns at
    // once.
    val delayDuration = timestamp * 1000 - System.currentTimeMillis()
    delay(delayDuration)
    withContext(Dispatchers.Main) {
        baseActivity.onBackPressed()
    }
}
